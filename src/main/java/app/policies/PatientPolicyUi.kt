/*
 * Display model for one policy card, as toPolicyUi builds it. patientTitle is null when names are
 * hidden, and the fronting-company fields are null when the policy carries no such data.
 */
package app.policies

import com.valvinex.backendDrivenUi.domain.models.BralaVik

data class PatientPolicyUi(
    val isSelf: Boolean,
    val patientTitle: String?,
    val relationTypeName: String?,
    val policyActions: List<PatientPolicyActionUi>,
    val policyNumber: String,
    val policyPeriod: String,
    val policyLogo: String?,
    val frontingCompanyPolicyNumber: String?,
    val frontingCompanyName: String?,
    val medPolicyUrl: String?,
    val logoImageUrl: String,
    val backgroundColor: BralaVik,
    val headerColor: BralaVik,
    val textColor: BralaVik,
)
