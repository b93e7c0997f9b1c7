/*
 * Invoking this requests the next page from the history paginator.
 */
package com.valvinex.visits.docs.add.flow

private class HistoryMoreLoader(
    private val screen: VisitsAddDocFlowViewModel.VisitsScreen
) {
    suspend operator fun invoke() =
        screen.historyPaginator.getNextPage()
}
