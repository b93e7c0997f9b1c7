/*
 * Defines a full-conditions click event that carries only its navigation source, so equality,
 * hashing and the text form all depend on that one field.
 */
package cynotro.events

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.NavSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the serialized type name, which differs from this class's own package path.
 */
@Serializable
@SerialName("com.valvinex.cynoTro.analytics.CynoTroAnalyticsEvents.FullConditionsClick")
class FullConditionsClickEvent(
    val source: NavSource,
) : KmmEventWithParams("vzr_appeal_fullConditions_click") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullConditionsClickEvent) return false
        return source == other.source
    }

    override fun hashCode(): Int =
        source.hashCode()

    override fun toString(): String =
        "FullConditionsClick(source=$source)"

}
