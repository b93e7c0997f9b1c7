/*
 * Presents visit details as service item lists. Each collect call runs the source once through a
 * Map2Collector that wraps the given collector and view model.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.visits.models.VisitInHistoryDetails

class Map2Flow(private val source: Flow<VisitInHistoryDetails>, private val viewModel: VisitDetailsViewModel) : Flow<List<*>> {
    override suspend fun collect(collector: FlowCollector<List<*>>) {
        this.source.collect(Map2Collector(collector, viewModel))
    }
}
