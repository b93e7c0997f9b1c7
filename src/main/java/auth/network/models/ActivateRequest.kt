/*
 * Serializable payload of three strings: an id, trailing passport symbols and a phone number.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.auth.network.models.ActivateRequest")
data class ActivateRequest(
    val valvinex_id: String,
    val passport_last_symbols: String,
    val phone_number: String,
)
