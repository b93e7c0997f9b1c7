/*
 * Drives a paged service search within one category: it builds paginators from the category's
 * search URL, debounces query changes, and reports analytics for clicks, retries, empty-button
 * taps and empty results. Every event it builds carries the category title and id from the
 * navigation arguments. The init block sets things up in order: the query collector first, then
 * the first load, then empty-result tracking.
 */
package com.valvinex.features.galviVex.screens.search

import app.galvivex.analytics.BaseServiceClickParams
import app.galvivex.analytics.BaseServiceTypeParams
import app.galvivex.analytics.GalviVexServiceClickEvent
import app.galvivex.analytics.NoServiceClickEvent
import app.galvivex.analytics.SearchEmptyResultShown
import com.valvinex.base.utils.collect
import com.valvinex.data.utils.Paginator
import com.valvinex.features.galviVex.domain.GalviVexSearch
import com.valvinex.features.galviVex.screens.BaseGalviVexSearchViewModel
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class GalviVexSearchViewModel(
    private val args: GalviVexSearchFragmentArgs,
    private val repository: GalviVexSearch
) : BaseGalviVexSearchViewModel() {

    override fun createPaginator(search: String): Paginator =
        repository.searchServices(args.searchUrl, search)

    /**
     * While firstPageLoading is true, the click is reported as a search click that carries the
     * current query; otherwise it is reported as a plain screen click.
     */
    override fun createNavigation(params: BaseServiceClickParams) =
        if(firstPageLoading.value) {
            GalviVexServiceClickEvent.ServiceSearch(searchQuery.value, paramsOf(), params)
        } else {
            GalviVexServiceClickEvent.ServiceScreen(paramsOf(), params)
        }

    init {
        // Waits until the query has not changed for 300 ms, skips the first settled value, then
        // passes the query to setSearchQuery; typing a and then ab within 300 ms yields only ab.
        searchQuery
            .debounce(300L)
            .drop(1)
            .collect(viewModelScope) { query -> setSearchQuery(query) }
        // The query collector is registered before the first load and the empty-result tracking
        // start.
        loadServiceItems()
        reportEmptyEvents()
    }

    val title get() = args.categoryTitle

    private fun paramsOf() = BaseServiceTypeParams(
        service_type_name = args.categoryTitle,
        service_type_id = args.categoryUuid
    )

    // Tracks searches that finished loading without any results.
    private fun reportEmptyEvents() {
        viewModelScope.launch {
            // Rechecks the latest four values whenever any of them emits, and passes the query on
            // only when there is no error, the list is empty, progress is off and the query is not
            // blank; an empty list with the query "   " reports nothing.
            combineTransform(loadingState, isEmpty, progressState, searchQuery) { loadingState,
                    isEmptyState, isBottomLoading, searchText ->
                if (loadingState == null && isEmptyState && !isBottomLoading && searchText.isNotBlank()) {
                    emit(searchText)
                }
            }.collect { search ->
                trackEvent(
                    SearchEmptyResultShown.ServiceSearch(
                        searchInputParam = search,
                        serviceTypeParams = paramsOf()
                    )
                )
            }
        }
    }

    override fun onErrorRetry() {
        super.onErrorRetry()

        // super runs before tracking, and the event kind follows firstPageLoading as it stands at
        // that moment.
        trackEvent(
            if(firstPageLoading.value) {
                NoServiceClickEvent.ServiceSearchEvent(
                    searchInputParam = searchQuery.value,
                    serviceTypeParams = paramsOf()
                )
            } else {
                NoServiceClickEvent.ServiceScreenEvent(
                    searchInputParam = searchQuery.value,
                    serviceTypeParams = paramsOf()
                )
            }
        )
    }

    override fun onEmptyButtonClick() {
        super.onEmptyButtonClick()
        trackEvent(
            NoServiceClickEvent.ServiceSearchEmptyEvent(
                searchInputParam = searchQuery.value,
                serviceTypeParams = paramsOf()
            )
        )
    }
}
