/*
 * Holds optional URLs for an authorized user; settingsUrl defaults to null when omitted.
 */
package app.offers

data class AuthorizedUserResources(
    val signChildDataConsentUrl: String?,
    val settingsUrl: String? = null,
)
