package app.analytics.chat

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.chat.analytics.TelriVoEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name keeps the TelriVoEvents path, so renaming or moving this class leaves the
 * encoded type name unchanged.
 */
@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.VisitRedirectSubmit")
data class VisitRedirectSubmitEvent(
    val answer: TelriVoEvents.AnswerType,
    val topic_title: String,
    val topic_uuid: String,
    val chat_topic_day_limit: Int,
) : KmmEventWithParams("chat_visitRedirect_submit") {

    /**
     * Prints the name without the Event suffix.
     */
    override fun toString(): String =
        "VisitRedirectSubmit(answer=$answer, topic_title=$topic_title, topic_uuid=$topic_uuid, chat_topic_day_limit=$chat_topic_day_limit)"
}
