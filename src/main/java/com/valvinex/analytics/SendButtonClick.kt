/*
 * Singleton send_button_click event with no fields, serialized under a fixed name. Equality holds
 * only for another SendButtonClick, and its hash is a fixed constant.
 */
package com.valvinex.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.analytics.CommonAnalyticsEvents.SendButtonClick")
object SendButtonClick : KmmEventWithParams("send_button_click") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendButtonClick) return false
        return true
    }

    override fun hashCode(): Int {
        return 5084590
    }

    override fun toString(): String {
        return "SendButtonClick"
    }
}
