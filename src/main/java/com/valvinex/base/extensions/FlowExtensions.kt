package com.valvinex.base.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Collects every event in [scope], clearing the replay cache before handing it to [block]
 */
fun <T> MutableSharedFlow<T>.collectOneTimeEvent(
    scope: CoroutineScope,
    block: suspend (T) -> Unit,
) {
    scope.launch {
        collect(
            object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    // Cleared before block runs, so later subscribers never replay this event.
                    resetReplayCache()
                    block(value)
                }
            },
        )
    }
}

/**
 * Operator for dropping events, that happen when [Flow] is busy
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.onBackpressureDrop(): Flow<T> {
    return channelFlow {
        collect(
            object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    // With buffer(0), trySend succeeds only while downstream awaits a value;
                    // values arriving while it is busy are dropped.
                    trySend(value)
                }
            },
        )
    }.buffer(0)
}

/**
 * Operator, that drop [Flow]'s elements for [duration] milliseconds
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<T>.throttleFirst(duration: Long): Flow<T> =
    flow {
        onBackpressureDrop().collect(
            object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    this@flow.emit(value)
                    // Keeps the collector busy, so values within duration ms are dropped; with
                    // 500, only a burst's first value passes.
                    delay(duration)
                }
            },
        )
    }
