/*
 * Parameterless analytics event named chat_call_click, serialized under the
 * TelriVoEvents.CallClick name.
 */
package app.analytics.chat

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.CallClick")
object CallClickEvent : KmmEventWithParams("chat_call_click")
