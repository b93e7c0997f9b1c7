/*
 * Analytics event chat_sendFail_submit that records which TelriVoEvents.FailType occurred, under
 * the serial name TelriVoEvents.SendFailSubmit.
 */
package app.analytics.chat

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.chat.analytics.TelriVoEvents
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.chat.analytics.TelriVoEvents.SendFailSubmit")
data class SendFailSubmitEvent(val type: TelriVoEvents.FailType) : KmmEventWithParams("chat_sendFail_submit") {
    /**
     * Short log form without the package prefix.
     */
    override fun toString(): String = "SendFailSubmit(type=$type)"
}
