/*
 * Holds activation data: an SMS code URL, a verify URL and FronterLegalsDataNetwork legal data.
 */
package auth.network.models

data class ActivateData(
    val smscodeUrl: String,
    val verifyUrl: String,
    val fronter: FronterLegalsDataNetwork
)
