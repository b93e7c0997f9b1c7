/*
 * A singleton event with no fields that passes "action_main_promo_send_chat_message" to
 * KmmEventWithParams.
 */
package analytics.mainscreen

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renaming or moving this object leaves its serialized name unchanged.
 */
@Serializable
@SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.MainPromoSendChatMessage")
object MainPromoSendChatMessageEvent : KmmEventWithParams("action_main_promo_send_chat_message")
