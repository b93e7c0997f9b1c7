/*
 * Defines one serializable analytics event, action_my_data_item_click, whose only parameter says
 * which item from a fixed set was clicked.
 */
package com.valvinex.userProfile.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.Serializable

object UserProfileAnalyticsEvents {

    @Serializable
    internal data class ItemClick(
        val item: Item,
    ) : KmmEventWithParams(eventName = "action_my_data_item_click") {

        /**
         * Constants have no SerialName, so kotlinx serialization sends their lowercase names
         * exactly as written.
         */
        @Serializable
        enum class Item { policy, my_data, my_program, oncology, bank_card, service_capabilities, all_clinics, vzr, guarantee_letters }
    }
}
