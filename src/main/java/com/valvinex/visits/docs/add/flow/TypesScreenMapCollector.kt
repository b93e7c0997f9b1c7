/*
 * Maps each emitted document-type list to type items for the screen, then sends them downstream
 * with item offsets applied.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.utils.extensions.setItemOffsets
import com.valvinex.visits.network.models.DocumentTypeNetwork
import kotlinx.coroutines.flow.FlowCollector

internal class TypesScreenMapCollector(
    private val downstream: FlowCollector<@JvmSuppressWildcards Any?>,
    private val screen: VisitsAddDocFlowViewModel.TypesScreen
) : FlowCollector<@JvmSuppressWildcards Any?> {

    override suspend fun emit(item: @JvmSuppressWildcards Any?) {
        // Upstream must emit a List<DocumentTypeNetwork>; any other value fails the cast.
        val stateList = (item as List<DocumentTypeNetwork>).map { screen.mapToTypeItem(it) }
        return downstream.emit(stateList.setItemOffsets(8))
    }
}
