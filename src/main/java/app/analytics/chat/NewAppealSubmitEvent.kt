/*
 * Analytics event chat_newAppeal_submit that reports the chat topic day limit under the key
 * chat_topic_day_limit.
 */
package app.analytics.chat

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.NewAppealSubmit")
data class NewAppealSubmitEvent(@SerialName("chat_topic_day_limit") val chatTopicDayLimit: Int) :
    KmmEventWithParams("chat_newAppeal_submit") {
    /**
     * The log text uses the serialized key, not the Kotlin property name.
     */
    override fun toString(): String = "NewAppealSubmit(chat_topic_day_limit=$chatTopicDayLimit)"
}
