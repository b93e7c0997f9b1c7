/*
 * Models one bookable slot decoded from JSON, nesting a SlotFullGalsaVio for the doctor.
 */
package bookingslot.network

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * start_at decodes into an Instant, and price is the only field that may be left out.
 */
@Serializable
@SerialName("com.valvinex.slots.network.models.SlotNetwork")
internal data class SlotNetwork(
    @SerialName("booking_url") val booking_url: String,
    val uuid: String,
    @SerialName("start_at") val start_at: Instant,
    val service: String,
    @SerialName("full_doctor") val full_doctor: SlotFullGalsaVio,
    val price: PriceInfoNetwork? = null,
)
