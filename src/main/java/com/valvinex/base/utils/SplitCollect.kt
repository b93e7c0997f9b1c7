package com.valvinex.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/**
 * The branches of a [splitCollect]: each one turns the shared upstream into a flow of its own.
 */
class SplitCollector<T> internal constructor() {
    internal val branches = mutableListOf<Flow<T>.() -> Flow<*>>()

    fun split(branch: Flow<T>.() -> Flow<*>) {
        branches.add(branch)
    }
}

/**
 * Collects this flow once in [scope] and hands every value, in order, to each split branch, so
 * every branch sees the whole upstream from its first value. Branches are collected concurrently.
 */
fun <T> Flow<T>.splitCollect(scope: CoroutineScope, builder: SplitCollector<T>.() -> Unit): Job {
    val branches = SplitCollector<T>().apply(builder).branches
    val channels = branches.map { Channel<T>(Channel.UNLIMITED) }
    return scope.launch {
        branches.forEachIndexed { index, branch ->
            launch { channels[index].consumeAsFlow().branch().collect() }
        }
        try {
            // A branch that has ended (take(1)) has cancelled its channel and takes no more values.
            collect { value -> channels.forEach { it.trySend(value) } }
        } finally {
            channels.forEach { it.close() }
        }
    }
}
