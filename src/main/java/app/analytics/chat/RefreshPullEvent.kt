/*
 * Parameterless analytics event named chat_refresh_pull, serialized under the
 * TelriVoEvents.RefreshPull name.
 */
package app.analytics.chat

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.RefreshPull")
object RefreshPullEvent : KmmEventWithParams("chat_refresh_pull")
