package com.valvinex.utils.extensions

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive

// Forwards scroll state changes to the producer while it can still accept them.
class ScrollStateListener(private val producer: ProducerScope<Int>) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // trySend never suspends the UI thread; a state that cannot be buffered is dropped.
        if (producer.isActive && !producer.isClosedForSend) {
            producer.trySend(newState)
        }
    }
}
