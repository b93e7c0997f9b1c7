/*
 * Wraps each incoming document list in a single horizontal container item for the documents
 * section and emits it as a one-element list, so even an empty document list yields one container.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.screens.medcard.documents.DocumentData
import app.home.items.HorizontalContainerItem
import app.home.items.HorizontalContainerItemData
import kotlinx.coroutines.flow.FlowCollector
import resources.IdRes
import app.visits.items.DocumentItem

class Map4Collector(private val collector: FlowCollector<List<HorizontalContainerItem>>, private val viewModel: VisitDetailsViewModel) : FlowCollector<List<DocumentData>> {
    override suspend fun emit(value: List<DocumentData>) {
        // Document clicks go to the view model's onDocumentClick and container clicks go to its
        // onItemClick.
        val data = HorizontalContainerItemData(IdRes.documentsSection, items = DocumentItem.fromDocuments(value, viewModel::onDocumentClick), onClick = viewModel::onItemClick)
        this.collector.emit(listOf(HorizontalContainerItem(data)))
    }
}
