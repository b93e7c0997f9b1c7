package app.attrs

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions

object MenuNavigationHelper {

    @JvmStatic
    fun hasDestination(destination: NavDestination, @IdRes destinationId: Int): Boolean {
        // True when any destination that NavDestination.x.c yields for the given destination has
        // this id.
        return NavDestination.x.c(destination).any { it.P() == destinationId }
    }

    @JvmStatic
    fun navigateToMenuItem(item: MenuItem, navController: NavController): Boolean {
        val builder = NavOptions.Builder()
        val optionsBuilder = builder
            .d(true)
            .j(true)

        // Both !! throw NullPointerException on a null result, and the catch below does not handle
        // it.
        val isDeeplink = navController.B()!!.R()!!
            .b0(item.itemId)
            .let { it is ActivityNavigator.Destination }

        // ActivityNavigator destinations get the StyleAttrs set; every other destination kind gets
        // the ThemeAttrs set.
        if (isDeeplink) {
            optionsBuilder.b(StyleAttrs.attrColor)
                .c(StyleAttrs.attrTint)
                .e(StyleAttrs.attrShape)
                .f(StyleAttrs.attrSize)
        } else {
            optionsBuilder.b(ThemeAttrs.attrLabel)
                .c(ThemeAttrs.attrIcon)
                .e(ThemeAttrs.attrBorder)
                .f(ThemeAttrs.attrPadding)
        }

        // Items outside the secondary category pop up to the graph's start destination
        val flag = item.order and Menu.CATEGORY_SECONDARY
        if (flag == 0) {
            val popUpGraphId = NavGraph.M.a(navController.D()).P()
            optionsBuilder.g(popUpGraphId, false, true)
        }

        val options = optionsBuilder.a()

        // Only IllegalArgumentException is turned into false; any other exception propagates to
        // the caller.
        try {
            navController.N(item.itemId, null, options)
            // Navigation counts as done only when the current destination afterwards matches the
            // item id. A null current destination gives false.
            return navController.B()
                ?.let { hasDestination(it, item.itemId) }
                ?: false
        } catch (e: IllegalArgumentException) {
            return false
        }

    }

}
