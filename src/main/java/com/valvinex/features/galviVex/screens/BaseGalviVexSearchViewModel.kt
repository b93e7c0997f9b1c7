/*
 * Drives a paginated, grouped service search screen. Text set through setSearchQuery is debounced,
 * and each non-blank value builds a fresh paginator from the subclass's createPaginator, loads its
 * first page and replaces items, while a blank value clears the list. loadMore appends later
 * pages, and buildItems turns each page into group headers, service rows and, on the last page, a
 * button. The paginator field is the shared state, and callbacks compare against it by identity so
 * results from a superseded search are dropped. The button and the empty-state click open a
 * confirm dialog, and its result, registered under INPUT_REQUEST_KEY, is tracked and acknowledged
 * with a snackbar.
 */
package com.valvinex.features.galviVex.screens

import app.galvivex.analytics.BaseServiceClickParams
import app.galvivex.analytics.GalviVexServiceClickEvent
import app.galvivex.analytics.NoServiceSubmit
import adapter.BindingItem
import com.valvinex.ApiResult
import com.valvinex.arch.BaseViewModel
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.components.items.ButtonType
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import com.valvinex.data.utils.isLastPage
import common.Strings
import common.WebviewScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.home.items.ButtonItem
import app.home.items.ButtonItemData
import app.home.items.SecondaryHeaderItem
import app.home.items.SecondaryHeaderItemData
import app.galvivex.GalviVexService
import app.renvalin.GalviVexServiceItemData
import app.renvalin.ServiceItem

abstract class BaseGalviVexSearchViewModel : BaseViewModel() {

    /**
     * Replaced on every new search and nulled on a blank query; while null, loadMore returns at
     * once.
     */
    private var paginator: Paginator? = null
    val loadingMore = MutableStateFlow(false)

    val firstPageLoading = MutableStateFlow(false)
    val searchQuery = MutableStateFlow("")
    val items = MutableStateFlow<List<BindingItem<*>>>(emptyList())
    val loadingState = MutableStateFlow<ApiResult.Error?>(null)
    /**
     * debounce emits only after 300 ms without a change; drop(1) skips the value replayed on
     * collection, which for an untouched query is the initial "". Each access builds a new flow.
     */
    val debouncedQuery: Flow<String> get() = searchQuery.drop(1).debounce(300L)
    val isEmpty = items.map { it.isEmpty() }

    init {
        // Registered in init so the confirm dialog opened by showErrorDialog, under the same key,
        // delivers its input to handleSearchInput.
        navigationState.progressHandler.register(INPUT_REQUEST_KEY, ::handleSearchInput, viewModelScope)
        viewModelScope.launch {
            // collectLatest cancels the handler still running for an older query when a newer
            // debounced query arrives.
            debouncedQuery.collectLatest { q ->
                if (q.isNotBlank()) {
                    loadServiceItems(q)
                } else {
                    // yield is a suspension point, so a newer query arriving now cancels this
                    // branch before any state is cleared.
                    yield()
                    // Nulling the paginator makes pending first-page and next-page callbacks fail
                    // their identity checks, so a late response cannot refill the cleared list.
                    paginator = null
                    items.value = emptyList()
                }
            }
        }
    }

    private fun handleSearchInput(query: String) {
        analytics.track(NoServiceSubmit(query))
        showSnackbar(Strings.inputSubmitted)
    }

    fun loadMore() {
        val p = paginator ?: return
        // loadingMore blocks overlapping next-page requests; it is reset on success, on failure
        // and when the result is stale.
        if (p.hasNextPage() && !loadingMore.value) {
            loadingMore.value = true
            // If a new search replaced the paginator while this request ran, the page is discarded
            // and only the loading flag is cleared.
            doIt(
                { p.getNextPage() ?: ApiResult.Error() },
                { result: PaginationResponse<*, *> -> if (paginator === p) appendPage(result) else loadingMore.value = false },
                { _, _, _ -> onLoadMoreFailed() }
            )
        }
    }

    protected open fun onErrorRetry() = showErrorDialog()

    abstract fun createPaginator(search: String): Paginator

    protected fun loadServiceItems(search: String = "") {
        // Stored before the request starts, so onSuccess can tell whether a newer search has
        // replaced it in the meantime.
        val thePaginator = createPaginator(search)
        paginator = thePaginator
        doItMap(
            block = { thePaginator.getFirstPage() },
            map = ::mapFirstPage,
            onSuccess = { newItems: List<BindingItem<*>> -> if (paginator === thePaginator) setItems(newItems) },
            withLoader = true,
            errorFlow = loadingState,
        )
    }

    private fun appendPage(result: PaginationResponse<*, *>) {
        // The group title of the last service row seeds buildItems, so a page that continues the
        // same group adds no second header: last row in "A" and next page starting with "A" gives
        // no header.
        val lastId = (items.value.findLast { it is ServiceItem } as ServiceItem).data.subCategoryTitle
        val groups = buildItems(lastId, result.data as List<GalviVexService>, result.isLastPage())
        items.value = (items.value + groups)
        loadingMore.value = false
    }

    private fun onLoadMoreFailed(): Boolean {
        loadingMore.value = false
        return false
    }

    private fun mapFirstPage(result: PaginationResponse<*, *>): List<BindingItem<*>> {
        return buildItems(null, result.data as List<GalviVexService>, result.isLastPage())
    }

    private fun setItems(newItems: List<BindingItem<*>>) {
        items.value = newItems
    }

    private fun buildItems(
        currentSubCategoryTitle: String?,
        services: List<GalviVexService>,
        isLastPage: Boolean
    ): List<BindingItem<*>> {
        val acc = mutableListOf<BindingItem<*>>()
        // Shadows the parameter so the loop can carry the running title from one service to the
        // next.
        var currentSubCategoryTitle: String? = currentSubCategoryTitle
        for (subGroup in services) {
            // A header is added only when the title changes and is not null; a blank title changes
            // the running title but adds no header. Titles "A","A","B" give header A, two rows,
            // header B, one row.
            if (currentSubCategoryTitle != subGroup.titleGroup && subGroup.titleGroup != null) {
                subGroup.titleGroup.nullIfBlank()?.let {
                    acc.add(SecondaryHeaderItem(SecondaryHeaderItemData(text = it)))
                }
            }
            // Updated even to null, so a service titled "A" after a null-titled one gets its
            // header again.
            currentSubCategoryTitle = subGroup.titleGroup
            acc.add(
                ServiceItem(
                    GalviVexServiceItemData(
                        subGroup.uuid,
                        subGroup.title,
                        subGroup.subtitle,
                        subGroup.isEnabled,
                        subGroup.titleGroup,
                        subGroup.url,
                    )
                )
            )
        }
        // After the last page, a button with id 1 opens the input dialog
        if (acc.isNotEmpty() && isLastPage) {
            // Added only when the page yielded at least one row, so an empty last page shows no
            // button.
            acc.add(
                ButtonItem(
                    ButtonItemData(
                        1,
                        ButtonType.SecondaryL,
                        false,
                        dataSource.getString(Strings.inputDialogTitle)
                    )
                ).withTopMargin(24).withBottomMargin(16)
            )
        }
        return acc
    }

    fun onItemClick(item: ButtonItemData) {
        when (item.id) {
            // Id 1 is the button built in buildItems; by default onErrorRetry opens the input
            // dialog.
            1 -> onErrorRetry()
        }
    }

    open fun onEmptyButtonClick() = showErrorDialog()

    private fun showErrorDialog() = navigationState.showConfirm(
        dataSource.getString(Strings.inputDialogTitle),
        dataSource.getString(Strings.inputDialogMessage),
        dataSource.getString(Strings.inputDialogButton),
        INPUT_REQUEST_KEY,
    )

    fun onServiceClick(item: ServiceItem, position: Int) {
        trackEvent(
            createNavigation(
                BaseServiceClickParams(
                    service_name = item.data.title,
                    service_id = item.data.uuid,
                    service_available = item.data.isEnabled,
                    position = position
                )
            )
        )
        // The click is tracked before navigating to the service's URL.
        navigate(WebviewScreen.create(item.data.url))
    }

    fun reload() {
        // Bypasses the debounce and loads even for a blank query, which the debounced path would
        // clear instead.
        loadServiceItems(searchQuery.value)
    }

    fun setSearchQuery(text: String) {
        searchQuery.value = text
    }

    protected abstract fun createNavigation(params: BaseServiceClickParams): GalviVexServiceClickEvent


    data class GroupData(
        var currentSubCategoryTitle: String?,
        val acc: MutableList<BindingItem<*>>
    )

    companion object {
        /**
         * Shared by the progress handler registration and showConfirm, so the dialog result is
         * routed back here.
         */
        private const val INPUT_REQUEST_KEY = "javaClass.input"
    }
}
