/*
 * Defines a serializable data class that carries a widget's type, title and uuid, and passes the
 * fixed string "chat_widget_shown" to its KmmEventWithParams base.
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
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.WidgetShown")
data class WidgetShownEvent(
    val type: TelriVoEvents.WidgetType,
    val title: String,
    val uuid: String,
) : KmmEventWithParams("chat_widget_shown") {

    /**
     * Replaces the data-class default text: the label reads WidgetShown, without the Event suffix.
     */
    override fun toString(): String =
        "WidgetShown(type=$type, title=$title, uuid=$uuid)"
}
