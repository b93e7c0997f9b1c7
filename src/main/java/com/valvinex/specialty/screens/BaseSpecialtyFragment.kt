/*
 * Lists specialties from a view model that subclasses scope through getScopeId, and lets the user
 * search, page and pick one. Text typed in the app bar search item goes into
 * specialtyViewModel.searchQuery, and the list shows allSpecialties. Scrolling near the end asks
 * the view model for more items. A state view shows loading, empty and retry states. Subclasses
 * supply the analytics event logged when the result stays empty, and handle the tapped specialty.
 */
package com.valvinex.specialty.screens

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.android.specialty.R
import com.valvinex.android.specialty.databinding.FragmentSelectSpecialtyBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onLoadMore
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.views.extensions.setupQueryListener
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapters
import com.valvinex.utils.extensions.collectWhenResumed
import com.valvinex.utils.extensions.setupRecyclerView
import kotlinx.coroutines.flow.debounce
import adapter.BindingItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.Qualifier
import specialties.SpecialtyItem
import programservice.ProgramService
import android.view.MenuItem
import kotlinx.coroutines.flow.map

abstract class BaseSpecialtyFragment(
    @IdRes scopedNavGraphId: Int? = null,
    scopeQualifier: Qualifier? = null
) : BaseFragment(R.layout.fragment_select_specialty, scopedNavGraphId = scopedNavGraphId, scopeQualifier = scopeQualifier) {

    /**
     * Built with getScopeId() as its parameter, so a subclass must be able to answer getScopeId
     * when the view model is first read.
     */
    internal val specialtyViewModel: SpecialtyViewModel
        by viewModel { parametersOf(getScopeId()) }

    /**
     * Passed as onMenuItemClick to initAppBar and keyed by an Int; it is empty unless a subclass
     * overrides it.
     */
    protected open val params: Map<Int, (MenuItem) -> Unit> = emptyMap()

    open val binding: FragmentSelectSpecialtyBinding by viewBindingProperty(FragmentSelectSpecialtyBinding::bind)

    abstract fun getScopeId(): String?

    abstract fun getAnalyticsEvent(): KmmEventWithParams?
    abstract fun onSpecialtySelected(specialty: ProgramService, position: Int)

    companion object

    /**
     * Looked up again on each read from the toolbar menu; the cast throws if the search item's
     * action view is not a SearchView.
     */
    private val searchView: SearchView
        get() = binding.appbar.secondToolbar.menu.findItem(R.id.search).actionView as SearchView

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val item = binding.appbar.secondToolbar.menu.findItem(R.id.search)
        // Each query string from the search item is written to searchQuery, which also drives the
        // filter shown by state.bind below.
        item.setupQueryListener(getString(R.string.specialty_search_hint)) {
            specialtyViewModel.searchQuery.value = it
        }
    }

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        initAppBar(
            appbar,
            R.menu.search,
            getString(R.string.specialty_title),
            collapsible = true,
            navigationIcon = R.drawable.toolbar_icon,
            onMenuItemClick = params,
        )

        recyclerView.setupRecyclerView()
            .addFlowAdapters(
                viewLifecycleOwner,
                specialtyViewModel.allSpecialties,
            )
            .onClickListener = { _, _, item, position ->
                handleItemClick(item, position)
            }

        // Paging is delegated to loadMore on the view model, bound to the view lifecycle.
        recyclerView.onLoadMore(viewLifecycleOwner, specialtyViewModel::loadMore)

        LifecycleBinding(state, viewLifecycleOwner)
        state.onFilterResetClick = { resetSearch() }
        state.onRetryClick = { retry() }
        // loading counts as true whenever loadingState holds any non-null value.
        state.bind(
            viewLifecycleOwner,
            emptyState = specialtyViewModel.specialtiesEmpty,
            filter = specialtyViewModel.searchQuery,
            loading = specialtyViewModel.loadingState.map { it != null },
        )

        // Both extra views are always hidden here; a subclass that wants them must show them
        // itself.
        LifecycleBinding(dontKnowSpecialtyView, viewLifecycleOwner)
        dontKnowSpecialtyView.visibility = View.GONE
        LifecycleBinding(allSpecialists, viewLifecycleOwner)
        allSpecialists.visibility = View.GONE

        // Report the empty result only after the state has settled for a moment
        specialtyViewModel.specialtiesEmpty
            .debounce(500L)
            .collectWhenResumed(viewLifecycleOwner) { empty ->
                if (empty) {
                    // Nothing is logged when the subclass returns null.
                    getAnalyticsEvent()?.let {
                        analyticsTracker.logEventWithParams(it)
                    }
                }
            }

        dontKnowSpecialtyView.setViewTestTag(UiIdentifier.ButtonDontKnowSpecialty)
        allSpecialists.setViewTestTag(UiIdentifier.TextAllSpecialists)
        recyclerView.setViewTestTag(UiIdentifier.TextSpecialist)
    }

    private fun resetSearch() {
        // Clears the visible search field and submits the empty query with it, instead of writing
        // searchQuery directly.
        searchView.setQuery("", true)
    }

    private fun retry() {
        // Retry reruns the current search rather than paging.
        specialtyViewModel.submitSearch()
    }

    /**
     * Returns true only for a SpecialtyItem, after passing its specialty and adapter position to
     * onSpecialtySelected; every other item type returns false.
     */
    private fun handleItemClick(
        item: BindingItem<*>,
        position: Int
    ) = when (item) {
        is SpecialtyItem -> {
            onSpecialtySelected(item.data.specialty, position)
            true
        }

        else -> {
            false
        }
    }

}
