/*
 * Request body that carries only the refresh token string, under a fixed serial name.
 */
package app.network.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.network.models.RefreshTokenRequest")
internal data class RefreshTokenRequest(val refresh: String)
