/*
 * Serializable payload with two URL strings, read from the "smscode_url" and "verify_url" JSON
 * keys.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.network.models.ConsentDataNetwork")
data class ConsentDataNetwork(
    @SerialName("smscode_url") val smscode_url: String,
    @SerialName("verify_url") val verify_url: String
)
