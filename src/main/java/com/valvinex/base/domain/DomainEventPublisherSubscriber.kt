/*
 * In-memory event bus where onResult publishes events and execute delivers only events of one
 * class to a block until the collecting coroutine is cancelled.
 */
package com.valvinex.base.domain

import event.DomainEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlin.reflect.KClass
import kotlin.reflect.safeCast

class DomainEventPublisherSubscriber :
    ResultListener,
    TypedRunner {
    /**
     * There is no replay, so events sent before a collector starts are lost. With DROP_OLDEST,
     * tryEmit never fails and evicts the oldest buffered event instead.
     */
    private val events = MutableSharedFlow<DomainEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun onResult(event: DomainEvent) {
        events.tryEmit(event)
    }

    override suspend fun <T : DomainEvent> execute(type: KClass<T>, block: (T) -> Unit) {
        events.mapNotNull { event -> type.safeCast(event) }
            .collect { event ->
                block(event)
            }
    }
}
