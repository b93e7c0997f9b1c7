/*
 * Analytics event marking a successful creation. Its only parameter is the appeal identifier, so
 * equality, hashing and the text form all come from that one string.
 */
package app.analytics.medtestbooking

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.valraNoBooking.analytics.ValraNoBookingAnalyticsEvents.CreationSuccess")
class CreationSuccessEvent(
    @SerialName("appeal_uuid") val appealUuid: String,
) : KmmEventWithParams("valraNoBooking_creation_success") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreationSuccessEvent) return false

        if (appealUuid != other.appealUuid) return false

        return true
    }

    /**
     * Hashing only the identifier keeps the hash consistent with equals, which compares that field
     * alone.
     */
    override fun hashCode(): Int = appealUuid.hashCode()

    override fun toString(): String = "CreationSuccess(appeal_uuid=$appealUuid)"
}
