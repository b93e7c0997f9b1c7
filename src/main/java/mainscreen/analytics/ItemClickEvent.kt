/*
 * Analytics event reported as mainScreen_item_click, carrying the clicked item's name and an
 * optional position that defaults to null.
 */
package mainscreen.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.mainScreen.analytics.MainScreenAnalyticsEvents.ItemClick")
data class ItemClickEvent(
    val name: String,
    val position: Int? = null
) : KmmEventWithParams("mainScreen_item_click") {
    /**
     * Prints the short label ItemClick; an omitted position shows as null.
     */
    override fun toString(): String = "ItemClick(name=$name, position=$position)"
}
