package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * The step count is read from the model on every emission, not captured when collection starts.
 */
class BackButtonVisibleCollector(private val downstream: FlowCollector<Boolean>,
                                 private val model: VisitsAddDocFlowViewModel) : FlowCollector<VisitsAddDocFlowStep>
{
    override suspend fun emit(value: VisitsAddDocFlowStep)
    {
        // Back is shown only when there is a previous step and the current step allows it
        downstream.emit(model.flowNavigator.steps.size > 1 && value.isBackButtonVisible)
    }
}
