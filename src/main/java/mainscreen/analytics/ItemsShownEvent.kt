/*
 * Analytics event reported as mainScreen_container_items_shown, listing the names of items shown
 * within one named container.
 */
package mainscreen.analytics

import com.valvinex.analytics.KmmEventWithParams
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.valvinex.mainScreen.analytics.MainScreenAnalyticsEvents.ItemsShown")
data class ItemsShownEvent(
    val names: List<String>,
    val container: String
) : KmmEventWithParams("mainScreen_container_items_shown") {
    /**
     * Prints the short label ItemsShown instead of the class name.
     */
    override fun toString(): String = "ItemsShown(names=$names, container=$container)"
}
