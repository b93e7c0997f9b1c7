/*
 * Models the chat_topicPrevious_submit analytics event, passed to KmmEventWithParams; its four
 * constructor values serialize as the event's parameters.
 */
package telrivo

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.chat.analytics.TelriVoEvents.TopicPreviousSubmitAnswer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without a serial name of its own, answer is keyed by its Kotlin property name, while the other
 * fields use explicit snake_case keys.
 */
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.TopicPreviousSubmit")
@Serializable
internal data class TopicPreviousSubmit(
    val answer: TopicPreviousSubmitAnswer,
    @SerialName(value = "topic_title") val topic_title: String,
    @SerialName(value = "topic_uuid") val topic_uuid: String,
    @SerialName(value = "chat_topic_day_limit") val chat_topic_day_limit: Int,
) : KmmEventWithParams(eventName = "chat_topicPrevious_submit")
