/*
 * Maps each flow step to a back-button visibility flag by collecting the upstream steps through a
 * BackButtonVisibleCollector that wraps the downstream collector.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackButtonVisibleFlow(private val upstream: Flow<VisitsAddDocFlowStep>,
                            private val model: VisitsAddDocFlowViewModel) : Flow<Boolean>
{
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(BackButtonVisibleCollector(collector, model))
}
