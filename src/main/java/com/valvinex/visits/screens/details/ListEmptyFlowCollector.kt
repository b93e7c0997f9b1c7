/*
 * Casts each upstream value to a list and emits whether it is empty; a null or non-list value
 * makes the cast throw.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.FlowCollector

class ListEmptyFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit((value as List<*>).isEmpty())
    }
}
