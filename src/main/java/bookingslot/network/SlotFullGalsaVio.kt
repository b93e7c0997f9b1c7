/*
 * Holds one doctor's display fields, decoded from JSON with kotlinx.serialization; the snake_case
 * keys map onto the properties, and the object arrives nested in SlotNetwork.
 */
package bookingslot.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only full_name and work_experience_formatted are non-null with no default, so the JSON must
 * supply both.
 */
@Serializable
@SerialName("com.valvinex.slots.network.models.SlotFullGalsaVio")
internal data class SlotFullGalsaVio(
    val uuid: String? = null,
    @SerialName("full_name") val full_name: String,
    @SerialName("rating_formatted") val rating_formatted: String? = null,
    @SerialName("reviews_count_formatted") val reviews_count_formatted: String? = null,
    @SerialName("work_experience_formatted") val work_experience_formatted: String,
    @SerialName("profile_url") val profile_url: String?,
    val photo: String? = null,
)
