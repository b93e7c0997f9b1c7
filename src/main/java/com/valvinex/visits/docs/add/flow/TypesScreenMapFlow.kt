/*
 * Wraps an upstream flow so that each collection maps type lists through TypesScreenMapCollector
 * before they reach the caller's collector.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TypesScreenMapFlow(
    private val upstream: Flow<@JvmSuppressWildcards Any?>,
    private val screen: VisitsAddDocFlowViewModel.TypesScreen
) : Flow<@JvmSuppressWildcards Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        return upstream.collect(TypesScreenMapCollector(collector, screen))
    }
}
