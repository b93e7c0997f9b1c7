/*
 * Serializable model of two appointment channels, chat and phone, each decoded from the JSON keys
 * named in its SerialName annotations.
 */
package app.clinic.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppointmentMethodsNetwork(
    @SerialName("via_chat") val via_chat: ViaChatNetwork,
    @SerialName("by_phone") val by_phone: ByPhoneNetwork
) {
    @Serializable
    data class ViaChatNetwork(
        @SerialName("is_enabled") val is_enabled: Boolean
    )

    @Serializable
    data class ByPhoneNetwork(
        @SerialName("is_enabled") val is_enabled: Boolean,
        @SerialName("phone_number") val phone_number: String? = null
    )
}
