/*
 * Flow helpers that launch collectors in a scope, append atomically to a list state flow, map list
 * items, pair values with another flow's latest, share one upstream among handlers, and prepend a
 * value.
 */
package com.valvinex.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

fun <T> MutableStateFlow<List<T>?>.addAllToState(list: List<T>) {
    loop@ while (true) {
        val old = value
        val new = (old?.plus(list)) ?: list
        // A failed compare means another writer changed value first, so the loop rereads and
        // retries; a null state plus [2] yields [2].
        if (compareAndSet(old, new)) break@loop
    }
}

fun <T> Flow<T>.collect(scope: CoroutineScope, block: suspend (T) -> Unit) {
    scope.launch { collect { block(it) } }
}

// cancelBlock runs only when collection ended because the scope was cancelled
fun <T> Flow<T>.collectCancelled(scope: CoroutineScope, block: (T) -> Unit, cancelBlock: (() -> Unit)?) {
    scope.launch {
        try {
            collect { block(it) }
        } finally {
            // isActive turns false only once this job is cancelled, so a normal end of collection
            // skips cancelBlock.
            if (!isActive) cancelBlock?.invoke()
        }
    }
}

fun <T, R> Flow<List<T>>.mapItems(transform: (T) -> R): Flow<List<R>> = map { it.map(transform) }

// Maps each value together with the most recent value seen on [flow] (null until it emits)
fun <T, U, R> Flow<T>.mapWithLatest(flow: Flow<U>, block: suspend (T, U?) -> R) = channelFlow {
    var combined: U? = null
    launch { flow.collect { combined = it } }
    // collectLatest cancels a still-running block when the next value arrives, so a slow block may
    // never send for some values.
    collectLatest { send(block(it, combined)) }
}

fun <T> Flow<T>.shareDerived(scope: CoroutineScope, builder: BlockCollector.() -> Unit): Job {
    // Upstream is collected once and shared; each handler subscribes to hot, and merge runs them
    // all together in scope.
    val hot = shareIn(scope, SharingStarted.WhileSubscribed())
    val collector = BlockCollector().apply(builder)
    return collector.block.map { block -> hot.onEach { block(it) } }
        .merge()
        .launchIn(scope)
}

/**
 * Emits value first, then every item of this flow.
 */
fun <T> Flow<T>.startWith(value: Any?): Flow<Any?> = flowOf(flowOf(value), this).flattenConcat()
