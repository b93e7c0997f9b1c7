/*
 * Serializable login body; no property has its own serial name, so its JSON keys are "phone" and
 * "password".
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.network.models.LoginRequestNetwork")
data class LoginRequestNetwork(
    val phone: String,
    val password: String
)
