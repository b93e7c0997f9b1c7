/*
 * Sends a load-more signal when a RecyclerView with a LinearLayoutManager is scrolled down close
 * to its end, and runs a callback for each signal. A private callbackFlow registers a scroll
 * listener, sends Unit when the items past the last visible position drop to a threshold, and
 * removes the listener when collection stops. onLoadMore collects that flow inside
 * repeatOnLifecycle at CREATED, passing it through throttleFirst(500L).
 */
package com.valvinex.components.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.base.extensions.repeatOnLifecycle
import com.valvinex.base.extensions.throttleFirst
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.isActive
import kotlin.math.floor

private fun RecyclerView.loadMoreStateFlow(
    loadMoreThresholdPercent: Int = 66,
): Flow<Unit> = callbackFlow {

    // Local state of one collection; after it is first set, later growth of the list never moves
    // the threshold.
    var thresholdCalculated = false
    var threshold = 0

    // The threshold is taken once, from the item count seen on the first scroll.
    fun updateThreshold(
        thresholdPercent: Int,
        itemCount: Int,
    ) {
        if (!thresholdCalculated) {
            // Example: 30 items at 66% gives floor(19.8) = 19, so with 30 items a signal fires
            // once the last visible position reaches 11.
            threshold = floor(itemCount.toDouble() * thresholdPercent / 100).toInt()
            thresholdCalculated = true
        }
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Any other layout manager makes the listener do nothing.
            val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
                ?: return
            val itemCount = linearLayoutManager.itemCount
            val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

            updateThreshold(loadMoreThresholdPercent, itemCount)

            // Only downward scrolls can request more; scrolling up near the end sends nothing.
            if (dy > 0) {
                if (itemCount - lastVisibleItem <= threshold) {
                    if (isActive && !this@callbackFlow.isClosedForSend) {
                        // trySend does not suspend, so it fits inside the synchronous scroll
                        // callback; a failed send is ignored.
                        trySend(Unit)
                    }
                }
            }
        }
    }
    addOnScrollListener(scrollListener)
    // Keeps the producer suspended until the collector is cancelled, then detaches the listener.
    awaitClose {
        removeOnScrollListener(scrollListener)
    }
}

fun RecyclerView.onLoadMore(
    lifecycleOwner: LifecycleOwner,
    callback: () -> Unit,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        loadMoreStateFlow().throttleFirst(500L).collect { callback() }
    }
}
