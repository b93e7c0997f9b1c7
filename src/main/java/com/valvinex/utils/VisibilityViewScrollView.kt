/*
 * Lets callers find out whether a child view is fully shown inside a NestedScrollView's visible
 * area. Callers can check once, get a Flow that re-checks on every scroll, or attach a collector
 * that follows a lifecycle. The Flow installs the scroll view's only scroll-change listener and
 * removes it when collection stops. It emits only after a scroll, not when collection starts.
 */
package com.valvinex.utils

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvinex.base.extensions.repeatOnLifecycle
import com.valvinex.base.utils.collect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive

fun NestedScrollView.observeViewOnScroll(
    view: View,
    lifecycleOwner: LifecycleOwner,
    action: suspend (Boolean) -> Unit,
) {
    isViewVisibleOnScroll(scrollView = this, view = view, lifecycleOwner, action)
}

fun NestedScrollView.visibilityOnScrollFlow(view: View): Flow<Boolean> {
    return isViewVisibleOnScrollFlow(scrollView = this, view = view)
}

fun NestedScrollView.isViewVisible(view: View): Boolean {
    return isViewWithinScrollBounds(scrollView = this, targetView = view)
}

private fun isViewVisibleOnScroll(
    scrollView: NestedScrollView,
    view: View,
    viewLifecycleOwner: LifecycleOwner,
    action: suspend (Boolean) -> Unit,
) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // distinctUntilChanged passes on only changes between visible and hidden. Repeated results
        // while scrolling are dropped.
        scrollView.visibilityOnScrollFlow(view)
            .distinctUntilChanged()
            .collect(viewLifecycleOwner.lifecycleScope, action)
    }
}

private fun isViewVisibleOnScrollFlow(
    scrollView: NestedScrollView,
    view: View,
): Flow<Boolean> = channelFlow {
    val listener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        val isVisible = scrollView.isViewVisible(view)
        if (isActive && !isClosedForSend) {
            trySend(isVisible)
        }
    }
    // This replaces any scroll-change listener already set on the scroll view.
    scrollView.setOnScrollChangeListener(listener)

    awaitClose {
        // Clears the listener when the collector goes away, even if another listener was set in
        // the meantime.
        scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }
}

private fun isViewWithinScrollBounds(scrollView: NestedScrollView, targetView: View): Boolean {
    val scrollBounds = Rect()
    scrollView.getDrawingRect(scrollBounds)
    // Sum the offsets of the view and its parents up to the enclosing NestedScrollView.
    var top = 0f
    var currentView = targetView
    // The view must sit inside this NestedScrollView. Otherwise the walk reaches a parent that is
    // not a View. y includes each view's translation.
    while (currentView !is NestedScrollView) {
        top += currentView.y
        currentView = currentView.parent as View
    }
    val bottom = top + targetView.measuredHeight
    // Strict bounds require the whole view to be inside. With drawing rect 100..600, a view at 150
    // with height 200 (bottom 350) counts as visible. The same view at 100 does not.
    return scrollBounds.top < top && scrollBounds.bottom > bottom
}

internal fun NestedScrollView.createScrollViewVisibilityManager(
    lifecyclerOwner: LifecycleOwner,
    view: View,
    awaitActionFlow: StateFlow<*>,
    onVisibleViewAction: () -> Unit,
): ScrollViewVisibilityManager {
    // Passes this scroll view and the caller's arguments to ScrollViewVisibilityManager unchanged.
    return ScrollViewVisibilityManager(
        lifecyclerOwner,
        scrollView = this,
        view,
        awaitActionFlow,
        onVisibleViewAction,
    )
}
