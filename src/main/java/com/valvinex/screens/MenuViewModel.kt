/*
 * Gives the menu the unread-chat stream and the store feature check, and reports menu item clicks
 * to analytics.
 */
package com.valvinex.screens

import com.valvinex.app.analytics.AppAnalyticsEvents
import com.valvinex.app.analytics.MenuItemClickEvent
import com.valvinex.arch.BaseViewModel
import com.valvinex.chat.managers.ChatManager
import features.FeatureAvailability

class MenuViewModel(
    chatManager: ChatManager,
    private val isProductsStoreFeatureAvailable: FeatureAvailability
) : BaseViewModel() {

    val chatFlow = chatManager.observeUnread()

    fun isProductsStoreFeatureAvailable() = isProductsStoreFeatureAvailable.invoke()

    /**
     * A null name is passed unchanged into the click event. No filtering happens here.
     */
    fun onMenuItemClick(name: AppAnalyticsEvents.MenuItemClickName?) {
        analyticsTracker.track(
            MenuItemClickEvent(name)
        )
    }
}
