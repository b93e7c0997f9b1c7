/*
 * Loads one patient's program services page by page, optionally filtered by a search term, and
 * exposes them as list items with a selection mark, plus loading and empty flags. Query edits are
 * debounced and trigger a reload, and each reload builds a fresh paginator. loadMore appends later
 * pages only from the paginator that is still current. The patient uuid comes from the saved
 * specialty matched by selectedId, else from the patient search state.
 */
package com.valvinex.specialty.screens

import arrow.core.Either
import com.valvinex.arch.BaseViewModel
import com.valvinex.components.views.LoadingState
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.base.utils.collect
import com.valvinex.data.utils.Paginator
import com.valvinex.patients.domain.PatientSearchStateProvider
import com.valvinex.specialty.repository.SpecialtyPaginatorFactory
import specialtymanager.LocationUseCase
import specialtymanager.SavedSpecialty
import adapter.BindingItem
import programservice.ProgramService
import specialties.SpecialtyItem
import specialties.SpecialtyItemData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SpecialtyViewModel(
    private val specialtyRepository: SpecialtyPaginatorFactory,
    private val specialtyManager: LocationUseCase,
    private val getPatientUuid: PatientSearchStateProvider,
    private val selectedId: String?
) : BaseViewModel() {

    /**
     * Null until a first page loads; cleared on every reload so loadMore does nothing while a new
     * search is pending.
     */
    private var paginator: Paginator? = null

    val searchQuery = MutableStateFlow("")
    val selectedSpecialty = MutableStateFlow<ProgramService?>(null)
    private val specialties = MutableStateFlow<List<ProgramService>>(emptyList())
    private val loadingStateFlow = MutableStateFlow<LoadingState?>(null)

    val loadingState: Flow<LoadingState?>
        get() = loadingStateFlow

    /**
     * Recomputed when either the list or the selection changes; an item is selected when its uuid
     * equals the selected one's, so a null selection marks none.
     */
    val allSpecialties: Flow<List<BindingItem<*>>> = specialties
        .combine(selectedSpecialty) { list, selected ->
            list.map {
                SpecialtyItem(
                    SpecialtyItemData(
                        title = it.title,
                        specialty = it
                    )
                ).apply { isSelected = (it.uuid == selected?.uuid) }
            }
        }
    val specialtiesEmpty = specialties.map { it.isEmpty() }

    init {
        // Reload on query changes, skipping the initial empty value
        searchQuery
            .drop(1)
            .debounce(300)
            .collect(viewModelScope) {
                loadSpecialties(it)
            }
        // The initial load runs with no search term, apart from the debounced query stream.
        viewModelScope.launch { loadSpecialties(null) }
    }

    /**
     * Null when selectedId is null; otherwise the saved entry registered under that id.
     */
    private fun getSavedSpecialty(): SavedSpecialty? =
        selectedId?.let { specialtyManager.savedSpecialties().peekHandler(it) as SavedSpecialty? }

    fun isSpecialtyFlagged() = getSavedSpecialty()?.isFlagged() ?: false

    private fun loadSpecialties(search: String?) {
        // The saved specialty's patient uuid wins; otherwise the provider's value is used only
        // when it is Either.Right, and requireNotNull throws when neither exists.
        val paginator = specialtyRepository.createPaginator(
            requireNotNull(getSavedSpecialty()
                ?.patientUuid()
                ?: (getPatientUuid() as? Either.Right<String>)?.value),
            search,
            getSavedSpecialty()
                ?.flaggedFilter()
        )

        // Dropping the old paginator before the new first page arrives keeps loadMore from
        // appending pages of a previous query.
        this@SpecialtyViewModel.paginator = null

        doItMap(
            block = paginator::getFirstPage,
            map = { it.data.filterIsInstance<ProgramService>() },
            onSuccess = { list ->
                specialties.update { list }
                this@SpecialtyViewModel.paginator = paginator
            },
            withLoader = true,
            onLoading = ::setLoading
        )
    }

    private fun setLoading(loading: Boolean) {
        loadingStateFlow.value = if (loading) LoadingState else null
    }

    fun submitSearch() {
        // Only this path turns a blank query into null; the debounced path passes the text
        // unchanged.
        loadSpecialties(searchQuery.value.nullIfBlank())
    }

    fun loadMore() {
        paginator?.let {
            // A null next page makes requireNotNull throw, and a page is appended only if this
            // paginator is still current, so pages from a superseded search are discarded.
            doItMap(
                block = { requireNotNull(it.getNextPage()) },
                map = { page -> page.data.filterIsInstance<ProgramService>() },
                onSuccess = { list ->
                    if (paginator === it) specialties.update { current -> current + list }
                },
                onLoading = ::setLoading
            )
        }
    }

    companion object
}
