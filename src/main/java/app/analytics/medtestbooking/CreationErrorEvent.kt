/*
 * Analytics event recording a failed creation, with an optional message and an optional numeric
 * code serialized under snake_case keys. Value equality lets two reports with the same fields
 * compare equal.
 */
package app.analytics.medtestbooking

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.valraNoBooking.analytics.ValraNoBookingAnalyticsEvents.CreationError")
class CreationErrorEvent(
    @SerialName("error_message") val errorMessage: String?,
    @SerialName("error_code") val errorCode: Int?,
) : KmmEventWithParams("valraNoBooking_creation_error") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreationErrorEvent) return false

        if (errorMessage != other.errorMessage) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an event with both fields null hashes to 0. With message null
        // and code 5, the result is 31 * 0 + 5 = 5.
        var result = errorMessage?.hashCode() ?: 0
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    /**
     * The text uses the serialized snake_case key names, not the Kotlin property names.
     */
    override fun toString(): String =
        "CreationError(" +
            "error_message=$errorMessage, " +
            "error_code=$errorCode" +
            ")"
}
