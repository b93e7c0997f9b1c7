/*
 * Turns each list from the upstream flow into a flag for whether it is empty, wrapping the
 * collector anew on every collection.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListEmptyFlow(private val upstream: Flow<List<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ListEmptyFlowCollector(collector))
    }
}
