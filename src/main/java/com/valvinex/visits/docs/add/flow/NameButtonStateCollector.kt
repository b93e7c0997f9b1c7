package com.valvinex.visits.docs.add.flow

import com.valvinex.visits.docs.add.base.VisitsAddDocNameButtonState
import kotlinx.coroutines.flow.FlowCollector
import resources.ImageRes
import resources.StringRes

/**
 * Maps each name text to a button state. Empty text gets the empty background, colour and label;
 * any other text gets the filled ones.
 */
class NameButtonStateCollector(
    private val collector: FlowCollector<VisitsAddDocNameButtonState>,
    private val viewModel: VisitsAddDocFlowViewModel,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Only a zero-length string counts as empty, so whitespace-only text gets the filled
        // style.
        val isEmptyText = value.isEmpty()
        val backgroundRes = if (isEmptyText) ImageRes.emptyBackground else ImageRes.filledBackground
        val textColorRes = if (isEmptyText) ImageRes.emptyTextColor else ImageRes.filledTextColor
        val textId = if (isEmptyText) StringRes.emptyText else StringRes.filledText
        val newState = VisitsAddDocNameButtonState(
            backgroundRes = backgroundRes,
            textColorRes = textColorRes,
            text = viewModel.getDataSource().getString(textId),
        )
        collector.emit(newState)
    }
}
