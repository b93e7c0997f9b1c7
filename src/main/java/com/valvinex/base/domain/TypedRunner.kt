package com.valvinex.base.domain

import event.DomainEvent
import kotlin.reflect.KClass

/**
 * Suspending call that takes a type and a block, run for each event of that type.
 */
interface TypedRunner {
    suspend fun <T : DomainEvent> execute(type: KClass<T>, block: (T) -> Unit)
}
