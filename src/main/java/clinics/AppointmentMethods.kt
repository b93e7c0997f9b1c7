/*
 * Describes how a clinic takes appointments, by chat and by phone, each with its own switch.
 */
package clinics

data class AppointmentMethods(
    val viaChat: ViaChat,
    val byPhone: ByPhone
) {
    data class ViaChat(
        val isEnabled: Boolean
    )

    data class ByPhone(
        val isEnabled: Boolean,
        val phoneNumber: String? = null
    )
}
