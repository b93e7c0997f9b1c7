/*
 * Display model for one policy action, with its icon stored as a resource id.
 */
package app.policies

data class PatientPolicyActionUi(
    val title: String,
    val deeplink: String,
    val imageRes: Int,
    val slug: String
)
