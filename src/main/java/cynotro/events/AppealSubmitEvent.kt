/*
 * Defines an appeal-submit analytics event holding a SelfType and a navigation source, serialized
 * under a fixed serial name and compared by value over both fields.
 */
package cynotro.events

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.AppealSubmit")
class AppealSubmitEvent(
    val type: CynoTroAnalyticsEvents.SelfType,
    val source: NavSource,
) : KmmEventWithParams("vzr_appeal_submit") {

    /**
     * Equality looks only at type and source and ignores the event-name string passed to the base
     * class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppealSubmitEvent) return false
        return type == other.type && source == other.source
    }

    override fun hashCode(): Int =
        31 * type.hashCode() + source.hashCode()

    override fun toString(): String =
        "AppealSubmit(type=$type, source=$source)"

}
