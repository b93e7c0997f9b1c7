/*
 * Serializable holder for two URLs, mapped to the smscode_url and verify_url JSON keys.
 */
package app.patient.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePhoneDataNetwork(
    @SerialName("smscode_url") val smscodeUrl: String,
    @SerialName("verify_url") val verifyUrl: String
) {
}
