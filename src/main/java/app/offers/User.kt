/*
 * Describes a user record; only fullName is required, and every other field may be null.
 */
package app.offers

data class User(
    val uuid: String?,
    val fullName: String,
    val patientUrl: String?,
    val email: String?,
    val url: String?,
    val patient: Patient?,
    val userRequiredData: InsuranceItem?,
    val fronterLegalsUrl: String?
)
