/*
 * Backs a global search screen: each search term gets a paginator from the GalviVexSearch
 * repository, and the inherited query, progress, loading and emptiness flows drive a hint flag, an
 * analytics event for empty results and closing the dialog. Overridden handlers keep the base
 * behaviour and add the current query to analytics events.
 */
package com.valvinex.features.galviVex.screens.search

import app.galvivex.analytics.BaseServiceClickParams
import app.galvivex.analytics.GalviVexServiceClickEvent
import app.galvivex.analytics.NoServiceClickEvent
import app.galvivex.analytics.SearchEmptyResultShown
import com.valvinex.base.utils.collect
import com.valvinex.data.utils.Paginator
import com.valvinex.features.galviVex.domain.GalviVexSearch
import com.valvinex.features.galviVex.screens.BaseGalviVexSearchViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class GalviVexGlobalSearchViewModel(
    private val galviVexRepository: GalviVexSearch
) : BaseGalviVexSearchViewModel() {

    /**
     * Lambda parameters bind by position, so progressState arrives as initialLoading and
     * loadingState as exception.
     */
    val searchHint: Flow<Boolean> = combine(debouncedQuery, progressState, loadingState) { query, initialLoading, exception ->
        query.isBlank() && !initialLoading && exception == null
    }

    init {
        reportEmptyEvent()
        exitOnCollapsedEmptySearch()
    }

    private fun exitOnCollapsedEmptySearch() {
        // Closes the dialog whenever the debounced query is empty while progressState is false;
        // without the drop, an empty starting state would close it at once.
        combine(debouncedQuery, progressState) { query, loaded -> query to loaded }
            // the first combined value is ignored
            .drop(1)
            .collect(viewModelScope) { (query, isLoaded) ->
                if (!isLoaded && query.isEmpty()) dismissDialog()
            }
    }

    private fun reportEmptyEvent() {
        viewModelScope.launch {
            // Every upstream change that leaves progressState false, loadingState null, isEmpty
            // true and the query non-empty reports another event.
            combineTransform(debouncedQuery, loadingState, isEmpty, progressState) { query, exception, empty, initialLoading ->
                if (!initialLoading && exception == null && empty && query.isNotEmpty()) emit(query)
            }.collect { trackEvent(SearchEmptyResultShown.AllSearch(it)) }
        }
    }

    /**
     * The first argument is always null here.
     */
    override fun createPaginator(search: String): Paginator =
        galviVexRepository.searchServices(null, search)

    override fun onErrorRetry() {
        super.onErrorRetry()
        // Reads searchQuery instead of debouncedQuery, so the event holds the query at click time.
        trackEvent(NoServiceClickEvent.AllSearchEvent(searchQuery.value))
    }

    override fun onEmptyButtonClick() {
        super.onEmptyButtonClick()
        trackEvent(NoServiceClickEvent.AllSearchEmptyEvent(searchQuery.value))
    }

    override fun createNavigation(params: BaseServiceClickParams): GalviVexServiceClickEvent.AllSearch =
        GalviVexServiceClickEvent.AllSearch(searchQuery.value, params)
}
