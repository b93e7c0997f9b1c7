/*
 * Serializable request carrying the SMS code, written under the snake_case key sms_code.
 */
package auth.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.auth.network.models.VerifySmsRequestNetwork")
data class VerifySmsRequestNetwork(
    val sms_code: String
)
