/*
 * Exposes close-button visibility flags: each collection wraps the caller's collector and collects
 * the upstream steps through it.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseButtonVisibleFlow(private val upstream: Flow<VisitsAddDocFlowStep>) : Flow<Boolean>
{
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(CloseButtonVisibleCollector(collector))
}
