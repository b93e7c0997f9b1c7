/*
 * Maps each visit details value to the service item list the view model builds from its registry
 * record sections, then emits that list downstream.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.FlowCollector
import app.visits.models.VisitInHistoryDetails

class Map2Collector(private val collector: FlowCollector<List<*>>, private val viewModel: VisitDetailsViewModel) : FlowCollector<VisitInHistoryDetails> {
    override suspend fun emit(value: VisitInHistoryDetails) {
        this.collector.emit(viewModel.buildServiceItems(value.registryRecordSections))
    }
}
