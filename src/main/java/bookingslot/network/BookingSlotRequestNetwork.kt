/*
 * Serializable request body for booking a visit slot, with an explicitly set class serial name and
 * JSON keys equal to the property names. Notice, preferred time, service and patient UUID are
 * required, while the other fields default to null.
 */
package bookingslot.network

import app.datetime2.VisitDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.slots.network.models.BookingSlotRequestNetwork")
internal data class BookingSlotRequestNetwork(
    @SerialName("appeal_notice")
    val appeal_notice: String,

    @SerialName("doctor")
    val doctor: String? = null,

    @SerialName("doctor_fk")
    val doctor_fk: String? = null,

    @SerialName("preferred_datetime")
    val preferred_datetime: VisitDateTime,

    @SerialName("preferred_clinic")
    val preferred_clinic: String? = null,

    @SerialName("communication_method")
    val communication_method: String? = null,

    @SerialName("service")
    val service: String,

    @SerialName("patient_uuid")
    val patient_uuid: String
)
