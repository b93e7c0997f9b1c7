/*
 * For each incoming flow step, forwards that step's close-button visibility flag to the downstream
 * collector unchanged.
 */
package com.valvinex.visits.docs.add.flow

import kotlinx.coroutines.flow.FlowCollector

class CloseButtonVisibleCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<VisitsAddDocFlowStep>
{
    override suspend fun emit(value: VisitsAddDocFlowStep)
    {
        downstream.emit(value.isCloseButtonVisible)
    }
}
