/*
 * Parameterless analytics event named chat_shown, serialized under the TelriVoEvents.Shown name.
 */
package app.analytics.chat

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.Shown")
object ShownEvent : KmmEventWithParams("chat_shown")
