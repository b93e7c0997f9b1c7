/*
 * Defines a serializable data class that carries a widget's type, title and uuid, and passes the
 * fixed string "chat_widget_click" to its KmmEventWithParams base.
 */
package app.analytics.chat

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.chat.analytics.TelriVoEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding uses this SerialName string as the type name, not this class's own package and name.
 */
@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.WidgetClick")
data class WidgetClickEvent(
    val type: TelriVoEvents.WidgetType,
    val title: String,
    val uuid: String,
) : KmmEventWithParams("chat_widget_click") {

    /**
     * Replaces the data-class default text: the label reads WidgetClick, without the Event suffix.
     */
    override fun toString(): String =
        "WidgetClick(type=$type, title=$title, uuid=$uuid)"
}
