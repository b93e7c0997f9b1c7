/*
 * Mirrors whether a menu item's action view is expanded into a MutableStateFlow: true on expand,
 * false on collapse.
 */
package com.valvinex.components.extensions

import android.view.MenuItem
import kotlinx.coroutines.flow.MutableStateFlow

fun MenuItem.bindActionExpandState(flow: MutableStateFlow<Boolean>) {
    setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            flow.value = false
            // Returning true lets the collapse go ahead; the expand handler does the same.
            return true
        }

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            flow.value = true
            return true
        }
    })
}
