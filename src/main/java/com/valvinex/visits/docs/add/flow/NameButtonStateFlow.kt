/*
 * Derives the name button state flow from the name text flow: each collection collects the source
 * through a NameButtonStateCollector, which reads its labels through the given view model.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.docs.add.base.VisitsAddDocNameButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NameButtonStateFlow(
    private val source: Flow<String>,
    private val viewModel: VisitsAddDocFlowViewModel,
) : Flow<VisitsAddDocNameButtonState> {

    override suspend fun collect(collector: FlowCollector<VisitsAddDocNameButtonState>) {
        source.collect(NameButtonStateCollector(collector, viewModel))
    }
}
