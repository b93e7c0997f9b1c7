/*
 * Serializable pair of access and refresh token strings, decoded from a network response.
 */
package auth.network.models

import kotlinx.serialization.Serializable

@Serializable
data class SetPasswordResponseData(
    val access_token: String,
    val refresh_token: String
)
