/*
 * Turns a flow of document lists into a flow of one-element container lists. Every collect call
 * collects the source anew through a Map4Collector that shares the view model.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.screens.medcard.documents.DocumentData
import app.home.items.HorizontalContainerItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Map4Flow(private val source: Flow<List<DocumentData>>, private val viewModel: VisitDetailsViewModel) : Flow<List<HorizontalContainerItem>> {
    override suspend fun collect(collector: FlowCollector<List<HorizontalContainerItem>>) {
        this.source.collect(Map4Collector(collector, viewModel))
    }
}
