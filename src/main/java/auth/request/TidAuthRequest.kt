/*
 * Serializable request body holding an access token and a refresh token under a fixed serial name.
 */
package auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.authWithThirdParty.network.models.TidAuthRequest")
data class TidAuthRequest(
    val access_token: String,
    val refresh_token: String
)
