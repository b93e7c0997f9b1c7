/*
 * Defines the menu item click analytics event, passing a fixed event name to the base class along
 * with an optional tab name.
 */
package com.valvinex.app.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.app.analytics.AppAnalyticsEvents.MenuItemClick")
data class MenuItemClickEvent(
    private val name: AppAnalyticsEvents.MenuItemClickName?,
) : KmmEventWithParams("menu_item_click") {

    /**
     * Overrides the data class default so the printed name is MenuItemClick rather than the class
     * name.
     */
    override fun toString(): String = "MenuItemClick(name=$name)"
}
