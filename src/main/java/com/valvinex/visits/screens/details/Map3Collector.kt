/*
 * Maps each visit details value to the complaint item list the view model builds from its registry
 * record sections. This is the same input Map2Collector uses.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.FlowCollector
import app.visits.models.VisitInHistoryDetails

class Map3Collector(private val collector: FlowCollector<List<*>>, private val viewModel: VisitDetailsViewModel) : FlowCollector<VisitInHistoryDetails> {
    override suspend fun emit(value: VisitInHistoryDetails) {
        this.collector.emit(viewModel.buildComplaintItems(value.registryRecordSections))
    }
}
