/*
 * Helpers that watch a RecyclerView's scrolling and collect the items bound to its visible rows.
 * scrollStateFlow turns scroll callbacks into a flow that emits DRAGGING on each scroll step and
 * IDLE when scrolling stops. launchScrollEnd collects that flow and, on IDLE, passes the items
 * seen during the scroll to its callback. visibleItems reads a tagged item from each visible row,
 * and createLayoutManager forwards its arguments to the layout manager.
 */
@file:JvmName("VisibilityItemsLayoutManagerKt")

package com.valvinex.utils

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BindingItem
import com.valvinex.adapterdelegate.AdapterItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import res.IdIds

internal fun launchScrollEnd(
    view: RecyclerView,
    scope: LifecycleCoroutineScope,
    onScrollEnd: (List<Any>) -> Unit
) {
    scope.launch {
        // Holds every item sampled during one scroll, so items that passed through the screen are
        // reported, not only those visible at the end.
        val visibleItemsSet = mutableSetOf<Any>()
        view.scrollStateFlow().collectLatest { scrollState ->
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // This set is empty when no sample finished before IDLE arrived, because
                // collectLatest cancels a pending delay. In that case the items currently on
                // screen are read instead.
                if (visibleItemsSet.isEmpty()) {
                    onScrollEnd(view.visibleItems())
                } else onScrollEnd(visibleItemsSet.toList())
                visibleItemsSet.clear()
            } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // The next scroll step cancels this delay, so a sample is taken only after a 100
                // ms pause between steps.
                delay(100)
                visibleItemsSet.addAll(view.visibleItems())
            }
        }
    }
}

private fun RecyclerView.scrollStateFlow(): Flow<Int> = callbackFlow {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isActive && !isClosedForSend) {
                // Every scroll step is sent as DRAGGING, whether a drag or a fling moved the list.
                trySend(RecyclerView.SCROLL_STATE_DRAGGING)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only IDLE is forwarded, because onScrolled already covers movement.
            if (isActive && !isClosedForSend && newState == RecyclerView.SCROLL_STATE_IDLE) {
                trySend(newState)
            }
        }
    }

    addOnScrollListener(listener)

    // Removes the listener once the collector is cancelled.
    awaitClose { removeOnScrollListener(listener) }
}

fun RecyclerView.visibleItems(): List<Any> =
    when (val layoutManager = layoutManager) {
        is LinearLayoutManager -> {
            // Partly visible rows are included. If nothing is visible, both positions are
            // NO_POSITION (-1), the lookup finds no view and the list is empty.
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()

            val items = mutableListOf<Any>()
            for (i in first..last) {
                val view = layoutManager.findViewByPosition(i)
                // Only items bound to the view tag are reported
                view
                    ?.getTag(IdIds.idSubtitle)
                    ?.takeIf { it is BindingItem<*> || it is AdapterItem }
                    ?.let { items.add(it) }
            }
            items
        }

        else -> emptyList()
    }

fun createLayoutManager(
    lifecyclerOwner: LifecycleOwner,
    recyclerView: RecyclerView,
    awaitActionFlow: StateFlow<Boolean?>,
    orientation: Int = RecyclerView.VERTICAL,
    onVisibleItemsAction: (visibleItems: List<Any>) -> Unit
): VisibilityItemsLayoutManager = VisibilityItemsLayoutManager(
    lifecycleOwner = lifecyclerOwner,
    recyclerView = recyclerView,
    awaitActionFlow = awaitActionFlow,
    orientation = orientation,
    onVisibleItemsAction = onVisibleItemsAction
)
