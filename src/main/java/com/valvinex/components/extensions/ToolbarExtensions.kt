/*
 * Inflates a menu into a Toolbar and routes item clicks to a listener through a coroutine flow.
 * Clicks become flow emissions through the toolbar's click listener, pass through
 * throttleFirst(300L) and are collected with collectOnCreated on the view-tree lifecycle owner;
 * when the flow closes, the listener is cleared.
 */
package com.valvinex.components.extensions

import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.valvinex.base.extensions.throttleFirst
import com.valvinex.uiComponents.extensions.collectOnCreated
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive

fun Toolbar.inflateMenu(
    @MenuRes menuRes: Int,
    listener: (MenuItem) -> Unit,
) {
    inflateMenu(menuRes)

    // Without a view-tree lifecycle owner the menu is still inflated, but this function installs
    // no click listener.
    val lifecycleOwner = findViewTreeLifecycleOwner() ?: return

    val menuItemFlow = callbackFlow {
        setOnMenuItemClickListener { menuItem ->
            if (isActive && !isClosedForSend) {
                trySend(menuItem)
            }
            // Returning true reports every click as handled, even when the item was not sent.
            true
        }
        awaitClose {
            setOnMenuItemClickListener(null)
        }
    }.throttleFirst(300L)

    menuItemFlow.collectOnCreated(lifecycleOwner) { listener(it) }
}
