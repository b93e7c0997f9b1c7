package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.FlowCollector
import app.visits.models.VisitInHistoryDetails

/**
 * Downstream learns only that a details value arrived, never its content.
 */
class Map1Collector(private val collector: FlowCollector<Boolean>) : FlowCollector<VisitInHistoryDetails> {
    // Every details value is passed on as true.
    override suspend fun emit(value: VisitInHistoryDetails) {
        this.collector.emit(true)
    }
}
