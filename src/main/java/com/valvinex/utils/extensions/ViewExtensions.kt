/*
 * Helpers for RecyclerView layout managers, scroll state and the theme background. scrollStateFlow
 * wraps a ScrollStateListener in a callbackFlow, which registers the listener when collection
 * starts and removes it when the flow closes. onFirstScroll collects that flow inside a block that
 * repeats each time the owner is resumed.
 */
package com.valvinex.utils.extensions

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.base.extensions.repeatOnLifecycle
import com.valvinex.base.utils.collect
import json.ThemeAttrIds
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

/**
 * Null when the layout manager is not a LinearLayoutManager.
 */
fun RecyclerView.getFirstVisiblePosition() = getLinearLayoutManager()?.findFirstVisibleItemPosition()

fun RecyclerView.getLastVisiblePosition() = getLinearLayoutManager()?.findLastVisibleItemPosition()

fun RecyclerView.getLinearLayoutManager() = layoutManager as? LinearLayoutManager

// Invokes the callback once, when the user first starts dragging the list while the owner is resumed.
fun RecyclerView.onFirstScroll(viewLifecycleOwner: LifecycleOwner, callback: suspend (Int) -> Unit) {
    // This flag is kept across resume cycles, so once the callback has run, later resumes do not
    // listen again.
    var invoked = false
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (!invoked) {
            // take(1) ends collection after the first drag; a pause before any drag cancels it,
            // and the next resume starts over.
            scrollStateFlow().filter { it == RecyclerView.SCROLL_STATE_DRAGGING }.take(1).collect {
                invoked = true
                callback(it)
            }
        }
    }
}

fun RecyclerView.scrollStateFlow(): Flow<Int> = callbackFlow {
    val listener = ScrollStateListener(this)
    addOnScrollListener(listener)
    // The listener is removed when the collector cancels or the channel closes.
    awaitClose { removeOnScrollListener(listener) }
}

fun View.setThemeBackground() {
    // An unresolved attribute gives 0, which clears the background.
    context.apply { setBackgroundResource(getResourceIdAttr(ThemeAttrIds.themeBackground)) }
}
