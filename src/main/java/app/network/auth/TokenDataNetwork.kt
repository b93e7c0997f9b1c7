/*
 * Holds the raw access and refresh token strings that toResult later validates into AuthTokens.
 */
package app.network.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.network.models.TokenDataNetwork")
data class TokenDataNetwork(
   val access: String,
   val refresh: String
)
