/*
 * Defines a promo-click analytics event for another policy that carries an OtherType and a
 * navigation source; equals, hashCode and toString all derive from that pair.
 */
package cynotro.events

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.OtherPolicyPromoClick")
class OtherPolicyPromoClickEvent(
    val type: CynoTroAnalyticsEvents.OtherType,
    val source: NavSource,
) : KmmEventWithParams("vzr_otherPolicyPromo_click") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherPolicyPromoClickEvent) return false
        return type == other.type && source == other.source
    }

    /**
     * Weighting type by 31 means type and source hashes of 1 and 2 give 33, while 2 and 1 give 63.
     */
    override fun hashCode(): Int =
        31 * type.hashCode() + source.hashCode()

    override fun toString(): String =
        "OtherPolicyPromoClick(type=$type, source=$source)"

}
