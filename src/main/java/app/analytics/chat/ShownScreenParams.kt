/*
 * Screen parameters rather than an event: they extend KmmBaseParams and hold the unread message
 * count under the key unread_message_count.
 */
package app.analytics.chat

import com.valvinex.analytics.KmmBaseParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.ShownScreenParams")
data class ShownScreenParams(@SerialName("unread_message_count") val unreadMessageCount: Int) :
    KmmBaseParams() {
    override fun toString(): String = "ShownScreenParams(unread_message_count=$unreadMessageCount)"
}
