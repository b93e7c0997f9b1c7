/*
 * Defines a serializable analytics event that pairs a name with a DeeplinkFailError, reported
 * under the key deeplink_fail. equals, hashCode and toString are written by hand over both fields.
 */
package deeplinks

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.deeplinks.analytics.DeeplinkFailError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized type name independent of this class's own package and
 * name.
 */
@Serializable
@SerialName("com.valvinex.deeplinks.analytics.DeeplinkAnalyticsEvents.DeeplinkFail")
class DeeplinkFailEvent(
    val name: String,
    val error: DeeplinkFailError,
) : KmmEventWithParams("deeplink_fail") {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is DeeplinkFailEvent -> false
            name != other.name -> false
            error != other.error -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeeplinkFail(name=$name, error=$error)"
    }
}
