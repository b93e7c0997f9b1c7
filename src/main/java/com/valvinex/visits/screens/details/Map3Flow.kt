/*
 * Presents visit details as complaint item lists. Each collect call collects the source once
 * through a new Map3Collector bound to the view model.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.visits.models.VisitInHistoryDetails

class Map3Flow(private val source: Flow<VisitInHistoryDetails>, private val viewModel: VisitDetailsViewModel) : Flow<List<*>> {
    override suspend fun collect(collector: FlowCollector<List<*>>) {
        this.source.collect(Map3Collector(collector, viewModel))
    }
}
