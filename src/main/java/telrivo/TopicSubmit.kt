/*
 * Models the chat_topic_submit analytics event for one topic, with the same keys as TopicShown but
 * single strings instead of lists.
 */
package telrivo

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name is a qualified string, separate from the eventName given to the base
 * class.
 */
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.TopicSubmit")
@Serializable
internal data class TopicSubmit(
    @SerialName(value = "topic_title") val topic_title: String,
    @SerialName(value = "topic_uuid") val topic_uuid: String,
    val previous: Boolean,
    @SerialName(value = "chat_topic_day_limit") val chat_topic_day_limit: Int,
) : KmmEventWithParams(eventName = "chat_topic_submit")
