/*
 * Passes each non-null visit to the view model's buildVisitUi and emits the ViewData it builds
 * downstream.
 */
package com.valvinex.visits.screens.details

import kotlinx.coroutines.flow.FlowCollector
import app.visits.models.VisitInHistoryDetails

class VisitUiMapCollector(
    private val collector: FlowCollector<ViewData>,
    private val model: VisitDetailsViewModel
) : FlowCollector<VisitInHistoryDetails?> {
    override suspend fun emit(value: VisitInHistoryDetails?) {
        // A null visit stops here without any emission, so downstream only ever receives built
        // ViewData.
        value?.let { visit ->
            model.buildVisitUi(visit)
        }?.let { ui ->
            collector.emit(ui)
        }
    }
}
