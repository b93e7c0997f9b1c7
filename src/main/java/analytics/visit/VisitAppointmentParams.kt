/*
 * Serializable parameter payload for a visit appointment analytics event, covering doctor
 * identity, doctor and slot positions, slot and doctor counts, slot time and day offset. Every
 * field is nullable and defaults to null, so callers pass only what they know.
 */
package analytics.visit

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName fixes the name kotlinx.serialization records for this type, such as
 * the polymorphic discriminator among KmmBaseParams subtypes, whatever the Kotlin package.
 */
@Serializable
@SerialName("com.valvinex.slots.analytics.SlotsEvents.VisitAppointmentParams")
class VisitAppointmentParams(
    @SerialName("doctor_uuid")
    val doctor_uuid: String? = null,
    @SerialName("doctor_name")
    val doctor_name: String? = null,
    @SerialName("doctor_position")
    val doctor_position: Int? = null,
    @SerialName("slot_position")
    val slot_position: Int? = null,
    @SerialName("slots_quantity")
    val slots_quantity: Int? = null,
    @SerialName("slot_time")
    val slot_time: String? = null,
    @SerialName("doctors_quantity")
    val doctors_quantity: Int? = null,
    @SerialName("offset_from_today")
    val offset_from_today: Int? = null,
) : KmmBaseParams()
