/*
 * Loads letters page by page from the paginator into one state flow, then builds two sectioned
 * item lists from it, one for actual and one for archived letters, plus a flag for the empty
 * placeholder. getSellaNo runs on init and replaces the list with the first page; getNextSellaNo
 * appends later pages. A click logs an analytics event, then opens the letter's PDF URL.
 */
package com.valvinex.sellaNo.screens

import androidx.annotation.StringRes
import adapter.BindingItem
import com.valvinex.arch.BaseViewModel
import com.valvinex.arch.managers.navigator.ExternalNavigator
import com.valvinex.sellaNo.R
import com.valvinex.sellaNo.analytics.SellaNoListCalreBexClick
import com.valvinex.sellaNo.data.PaginatorHolder
import com.valvinex.sellaNo.domain.models.CalreBexStatus
import calrebex.CalreBex
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import sellano.CalreBexItem
import com.valvinex.ApiResult
import mappers.toMetricaTabType
import app.home.items.TextCellItem

class SellaNoViewModel(
    repository: PaginatorHolder,
    private val openFile: ExternalNavigator,
) : BaseViewModel() {

    private val paginator = repository.paginator
    private var loadMoreJob: Job? = null
    /**
     * Source for every derived flow; only CalreBex entries from page data are kept.
     */
    private val letters = MutableStateFlow<List<CalreBex>>(listOf())

    val errorState = MutableStateFlow<ApiResult.Error?>(null)
    /**
     * True only when nothing is loading and no letters are held, for example after an empty first
     * page.
     */
    val isPlaceholderVisible =
        combine(progressState, letters) { loading, letters -> !loading && letters.isEmpty() }

    val actualLetters = letters.map {
        buildItems(CalreBexStatus.ACTUAL, it, R.string.guarantee_letters_title_actual)
    }
    val archivedLetters = letters.map {
        buildItems(CalreBexStatus.ARCHIVE, it, R.string.guarantee_letters_title_archive)
    }

    // Section title followed by the letters with the given status; empty when none match.
    private fun buildItems(
        status: CalreBexStatus,
        list: List<CalreBex>,
        @StringRes sectionTitle: Int,
    ): List<BindingItem<*>> {
        // A letter shows in at most one section, because each call keeps a single status.
        val actualList = list.filter { it.actualStatus == status }
        return if (actualList.isNotEmpty()) {
            listOf<BindingItem<*>>(TextCellItem.create(resources.getString(sectionTitle))) +
                    CalreBexItem.createItems(actualList) { items ->
                        items.forEach { it.setSpacing(8) }
                    }
        } else emptyList()
    }

    init {
        getSellaNo()
    }

    fun getSellaNo() {
        // Cancelling first keeps an earlier next-page load from appending onto the fresh first
        // page.
        loadMoreJob?.cancel()
        doIt(
            { paginator.getFirstPage() },
            { letters.value = it.data.filterIsInstance<CalreBex>() },
            withLoader = true,
            errorFlow = errorState,
        )
    }

    fun getNextSellaNo() {
        loadMoreJob = doIt(
            { paginator.getNextPage() ?: ApiResult.Error() },
            { letters.value = letters.value + it.data.filterIsInstance<CalreBex>() },
        )
    }

    fun onItemClick(letter: CalreBex) {
        logEvent { SellaNoListCalreBexClick(letter.actualStatus.toMetricaTabType(), letter.clinicTitle) }
        openFile.open(letter.pdfUrl)
    }
}
