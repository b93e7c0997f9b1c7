/*
 * Passes on whether each emitted list has any elements, so an empty list becomes false.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.FlowCollector

class IsNotEmptyCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<List<Any>> {

    override suspend fun emit(value: List<Any>) {
        collector.emit(value.isNotEmpty())
    }
}
