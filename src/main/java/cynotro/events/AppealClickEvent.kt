/*
 * Defines an appeal-click analytics event that carries an appeal type and a navigation source,
 * sends a fixed event name to its base, and compares by value over both fields.
 */
package cynotro.events

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.AppealClick")
class AppealClickEvent(
    val type: CynoTroAnalyticsEvents.AppealType,
    val source: NavSource,
) : KmmEventWithParams("vzr_appeal_click") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppealClickEvent) return false
        return type == other.type && source == other.source
    }

    /**
     * Weights type by 31 before adding source, so a type hash of 2 and a source hash of 5 give 67.
     */
    override fun hashCode(): Int =
        31 * type.hashCode() + source.hashCode()

    override fun toString(): String =
        "AppealClick(type=$type, source=$source)"

}
