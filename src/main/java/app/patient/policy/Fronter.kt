/*
 * A fronting company's name and logotype, either of which may be null.
 */
package app.patient.policy

data class Fronter(
    val name: String?,
    val logotype: String?,
)
