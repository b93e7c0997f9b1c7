/*
 * A LinearLayoutManager that passes the visible tagged items to onVisibleItemsAction whenever that
 * list changes. It reports from two paths: the end of each scroll, through launchScrollEnd, and
 * each completed layout, through notifyVisibleItems. Both paths share lastItems, so an unchanged
 * list is not reported again. A layout report waits 500 ms and then waits until awaitActionFlow
 * holds false or null.
 */
package com.valvinex.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class VisibilityItemsLayoutManager(
    private val lifecycleOwner: LifecycleOwner,
    private val recyclerView: RecyclerView,
    private val awaitActionFlow: StateFlow<Boolean?>,
    orientation: Int = RecyclerView.VERTICAL,
    private val onVisibleItemsAction: (visibleItems: List<Any>) -> Unit
) : LinearLayoutManager(recyclerView.context, orientation, false) {

    /**
     * Compared by list equality, so the same items in the same order count as unchanged.
     */
    private var lastItems: List<Any> = emptyList()
    private var job: Job? = null

    /**
     * Scroll listening starts here and runs in the lifecycle scope, so it stops when that scope is
     * cancelled.
     */
    init {
        launchScrollEnd(
            view = recyclerView,
            scope = lifecycleOwner.lifecycleScope,
            onScrollEnd = { items ->
                if (items != lastItems) {
                    onVisibleItemsAction(items)
                }
                lastItems = items
            }
        )
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        notifyVisibleItems()
    }

    private fun notifyVisibleItems() {
        // Cancelling the pending job restarts the wait, so a burst of layouts gives one report
        // after the last one.
        job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch {
            delay(500)
            // Wait until the action flow no longer reports true
            awaitActionFlow.first { it != true }
            val items = recyclerView.visibleItems()
            if (items != lastItems) {
                onVisibleItemsAction(items)
            }
            lastItems = items
        }
    }
}
