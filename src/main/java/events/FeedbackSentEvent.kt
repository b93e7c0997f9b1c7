package events

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether the dislike review carried a text; the text itself is not sent. */
@Serializable
@SerialName("com.valvinex.features.appRater.analytics.AppRaterAnalyticsEvents.FeedbackSent")
internal data class FeedbackSentEvent(
    @SerialName("has_text") val hasText: Boolean,
) : KmmEventWithParams(eventName = "appRater_feedback_sent")
