/*
 * Models the chat_topic_shown analytics event, carrying titles and uuids of several topics as
 * lists, plus one day limit for all of them.
 */
package telrivo

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * previous has no serial name override, so its key is previous.
 */
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.TopicShown")
@Serializable
internal data class TopicShown(
    @SerialName(value = "topic_title") val topic_title: List<String>,
    @SerialName(value = "topic_uuid") val topic_uuid: List<String>,
    val previous: Boolean,
    @SerialName(value = "chat_topic_day_limit") val chat_topic_day_limit: Int,
) : KmmEventWithParams(eventName = "chat_topic_shown")
