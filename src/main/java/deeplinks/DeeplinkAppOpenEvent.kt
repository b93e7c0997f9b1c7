/*
 * Defines a serializable analytics event with a name and an optional action, reported under the
 * key deeplink_app_open. equals, hashCode and toString are written by hand over those two fields.
 */
package deeplinks

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.deeplinks.analytics.DeeplinkAnalyticsEvents.DeeplinkAppOpen")
class DeeplinkAppOpenEvent(
    val name: String,
    val action: String?,
) : KmmEventWithParams("deeplink_app_open") {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is DeeplinkAppOpenEvent -> false
            name != other.name -> false
            action != other.action -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null action hashes to 0 through Kotlin's nullable hashCode extension, so events
        // without an action still hash consistently.
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeeplinkAppOpen(name=$name, action=$action)"
    }
}
