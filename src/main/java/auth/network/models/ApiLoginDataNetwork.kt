/*
 * Serializable response pairing an SMS-code URL string with a TokenDataNetwork from
 * app.network.auth.
 */
package auth.network.models

import app.network.auth.TokenDataNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.network.models.ApiLoginDataNetwork")
data class ApiLoginDataNetwork(
    val smscode_url: String,
    val token: TokenDataNetwork,
)
