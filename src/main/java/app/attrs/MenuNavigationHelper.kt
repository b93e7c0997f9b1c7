/*
 * Navigates a NavController to the destination behind a menu item and reports whether it got
 * there. navigateToMenuItem builds single-top NavOptions that restore state, and picks StyleAttrs
 * animations when the item's id resolves to an ActivityNavigator destination and ThemeAttrs ones
 * otherwise. For non-secondary items it also pops up to the start destination, then confirms the
 * result through hasDestination.
 */
package app.attrs

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions

object MenuNavigationHelper {

    @JvmStatic
    fun hasDestination(destination: NavDestination, @IdRes destinationId: Int): Boolean {
        // True when any destination in the hierarchy of the given destination has
        // this id.
        return destination.hierarchy.any { it.id == destinationId }
    }

    @JvmStatic
    fun navigateToMenuItem(item: MenuItem, navController: NavController): Boolean {
        val builder = NavOptions.Builder()
        val optionsBuilder = builder
            .setLaunchSingleTop(true)
            .setRestoreState(true)

        // Needs a current destination with a parent graph; either !! throws NullPointerException,
        // which the catch below does not handle. If findNode finds no node it returns null, which
        // is not an ActivityNavigator.Destination, so the non-deeplink animations are used.
        val isDeeplink = navController.currentDestination!!.parent!!
            .findNode(item.itemId)
            .let { it is ActivityNavigator.Destination }

        if (isDeeplink) {
            optionsBuilder.setEnterAnim(StyleAttrs.attrColor)
                .setExitAnim(StyleAttrs.attrTint)
                .setPopEnterAnim(StyleAttrs.attrShape)
                .setPopExitAnim(StyleAttrs.attrSize)
        } else {
            optionsBuilder.setEnterAnim(ThemeAttrs.attrLabel)
                .setExitAnim(ThemeAttrs.attrIcon)
                .setPopEnterAnim(ThemeAttrs.attrBorder)
                .setPopExitAnim(ThemeAttrs.attrPadding)
        }

        // Items outside the secondary category pop up to the graph's start destination
        val flag = item.order and Menu.CATEGORY_SECONDARY
        if (flag == 0) {
            val popUpGraphId = navController.graph.findStartDestination().id
            // With inclusive false, the start destination stays on the stack, and saveState true
            // saves the popped entries so that setRestoreState can bring them back later.
            optionsBuilder.setPopUpTo(popUpGraphId, false, true)
        }

        val options = optionsBuilder.build()

        try {
            navController.navigate(item.itemId, null, options)
            // Succeeds even if navigation lands inside a nested graph whose id is the item id,
            // because hasDestination checks the whole hierarchy.
            return navController.currentDestination
                ?.let { hasDestination(it, item.itemId) }
                ?: false
        } catch (e: IllegalArgumentException) {
            // navigate throws this for an unknown destination id.
            return false
        }

    }

}
