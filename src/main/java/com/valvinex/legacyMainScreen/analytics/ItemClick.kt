/*
 * Models the main-screen item click analytics event, sent as mainScreen_item_click with the item
 * written under the key name. Each subclass fixes how the item is identified: any ItemName, the
 * upcoming_visit_all constant plus a visit count, or a button name wrapped in ButtonItemType with
 * its title and position.
 */
package com.valvinex.legacyMainScreen.analytics

import analytics.mainscreen.ButtonItemType
import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.ItemClick")
sealed class ItemClick(
    @SerialName("name") open val itemName: ItemName
) : KmmEventWithParams("mainScreen_item_click") {

    /**
     * theName is transient, so the name is written only once, through the inherited itemName
     * property.
     */
    @Serializable
    @SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.ItemClick.Common")
    class Common(
        @Transient val theName: ItemName = ButtonItemType("")
    ) : ItemClick(theName)

    @Serializable
    @SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.ItemClick.VisitAll")
    class VisitAll(val quantity: Int) : ItemClick(ConcreteItemType.upcoming_visit_all)

    @Serializable
    @SerialName("com.valvinex.legacyMainScreen.analytics.MainScreenAnalyticsEvents.ItemClick.Button")
    class Button2(
        @Transient val theName: String = "",
        val title: String,
        val position: Int,
    ) : ItemClick(ButtonItemType(theName))
}
