package com.valvinex.chat.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The chat's analytics vocabulary: the value types its events (app/analytics/chat, telrivo) carry.
 * Constant names are the values sent.
 */
object TelriVoEvents {
    enum class FailType { remove, resend }

    enum class MessageType { simple, attach }

    enum class WidgetType { link }

    /** The answer to "continue with the previous topic?": keep it, or choose a new one. */
    @Serializable
    enum class TopicPreviousSubmitAnswer {
        previous,

        @SerialName("new")
        new_,
    }
}
