/*
 * Screen model holding the policy cards and whether relatives may be added.
 */
package app.policies

data class PatientPoliciesUi(
    val policies: List<PatientPolicyUi>,
    val canAddRelatives: Boolean
)
