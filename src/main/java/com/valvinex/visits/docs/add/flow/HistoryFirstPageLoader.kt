/*
 * Invoking this loads the first page of the visits screen's history paginator.
 */
package com.valvinex.visits.docs.add.flow

private class HistoryFirstPageLoader(
    private val screen: VisitsAddDocFlowViewModel.VisitsScreen
) {
    suspend operator fun invoke() =
        screen.historyPaginator.getFirstPage()
}
