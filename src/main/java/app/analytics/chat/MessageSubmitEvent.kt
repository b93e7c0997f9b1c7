/*
 * Analytics event chat_message_submit that carries the message type and a local UUID, which is
 * serialized under the key local_uuid.
 */
package app.analytics.chat

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.chat.analytics.TelriVoEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.MessageSubmit")
data class MessageSubmitEvent(val type: TelriVoEvents.MessageType, @SerialName("local_uuid") val localUuid: String) :
    KmmEventWithParams("chat_message_submit") {
    /**
     * The log text uses the serialized key local_uuid instead of the property name.
     */
    override fun toString(): String = "MessageSubmit(type=$type, local_uuid=$localUuid)"
}
