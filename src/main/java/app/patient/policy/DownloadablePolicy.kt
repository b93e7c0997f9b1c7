/*
 * One downloadable policy entry, marked as the user's own or a relative's.
 */
package app.patient.policy

data class DownloadablePolicy(
    val isSelf: Boolean,
    val lastName: String,
    val firstName: String,
    val relationTypeName: String?,
    val policyUrl: String?,
) {
    /**
     * Computed once at construction as lastName, a space, then firstName; the middle name is not
     * included.
     */
    val fullName = "$lastName $firstName"
}
