/*
 * Maps each visit from the upstream flow to ViewData through the view model, with a new mapping
 * collector for every collection.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.visits.models.VisitInHistoryDetails

class VisitUiFlow(private val upstream: Flow<VisitInHistoryDetails?>,
    private val model: VisitDetailsViewModel) : Flow<ViewData> {
    override suspend fun collect(collector: FlowCollector<ViewData>) {
        upstream.collect(VisitUiMapCollector(collector, model))
    }
}
