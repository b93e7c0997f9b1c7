/*
 * One action on a policy card: title, deeplink, image type and slug.
 */
package app.patient.policy

import com.valvinex.patients.domain.models.PatientPolicyActionImageType

data class PatientPolicyAction(
    val title: String,
    val deeplink: String,
    val image: PatientPolicyActionImageType,
    val slug: String
)
