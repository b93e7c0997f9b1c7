/*
 * Maps each name text to the state of the name button: empty text gives a surface-coloured skip
 * button, and any other text gives a primary-coloured next button.
 */
package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.docs.add.base.VisitsAddDocNameButtonState
import kotlinx.coroutines.flow.FlowCollector
import com.valvinex.R

internal class NameButtonStateCollector(
    private val collector: FlowCollector<VisitsAddDocNameButtonState>,
    private val viewModel: VisitsAddDocFlowViewModel,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A name made only of spaces is not empty, so it still gets the next button.
        val isEmptyText = value.isEmpty()
        val backgroundRes = if (isEmptyText) R.attr.colorSurface else R.attr.colorPrimary
        val textColorRes = if (isEmptyText) R.attr.colorOnSurface else R.attr.colorOnPrimary
        val textId = if (isEmptyText) R.string.docs_add_name_skip else R.string.docs_add_name_next
        // The colours stay theme attribute ids, and only the label is resolved here.
        val newState = VisitsAddDocNameButtonState(
            backgroundColor = backgroundRes,
            textColor = textColorRes,
            text = viewModel.dataSource.getString(textId),
        )
        collector.emit(newState)
    }
}
