/*
 * Links a bottom navigation bar and a NavController in both directions. A tapped item first runs
 * the caller's callback, then navigates. On each destination change, every menu item whose id
 * appears in the new destination's hierarchy is checked. The destination listener holds the view
 * only weakly and unregisters itself the first time it fires after the view is gone.
 */
package com.valvinex.components.extensions

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.attrs.MenuNavigationHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

/**
 * True when the destination itself or any of its parent graphs has this id, so a screen nested
 * inside a graph still matches the tab whose id is that graph's id.
 */
fun NavDestination.hasDestination(destinationId: Int): Boolean =
    hierarchy.any { it.id == destinationId }

fun BottomNavigationView.setupWithNavController(
    navController: NavController,
    onItemSelected: (MenuItem) -> Unit,
) {
    setOnItemSelectedListener { item ->
        onItemSelected.invoke(item)
        MenuNavigationHelper.navigateToMenuItem(item, navController)
    }

    // Weak reference so the listener does not keep the view alive
    val weakReference = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?,
        ) {
            val view = weakReference.get()
            if (view == null) {
                navController.removeOnDestinationChangedListener(this)
                return
            }
            val menu = view.menu
            // Items are only ever set checked here, never unchecked; with several matches, each
            // one is checked in menu order.
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (destination.hasDestination(item.itemId)) {
                    item.isChecked = true
                }
            }
        }
    })
}
