/*
 * Hosts a search screen for one category: the navigation arguments reach the view model through
 * Koin, and the view wires its app bar, search menu item, result list and state view to the view
 * model's flows and handlers. Flow collection is tied to viewLifecycleOwner, and the query
 * listener is attached in onViewStateRestored, after the base class has restored the view state.
 */
package com.valvinex.features.galviVex.screens.search

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.navArgs
import com.valvinex.android.galviVex.databinding.FragmentGalviVexSearchBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.bindActionExpandState
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.views.extensions.setupQueryListener
import listing.bindStateView
import listing.setupRecycler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import resources.Ids
import resources.Layouts
import resources.Menus
import resources.Strings

class GalviVexSearchFragment :
    BaseFragment(Layouts.fragment_med_program_search) {

    private val navArgs: GalviVexSearchFragmentArgs by navArgs()

    /**
     * Koin passes navArgs as a constructor parameter, so the view model gets the same arguments,
     * and Koin resolves its other dependencies.
     */
    private val viewModel: GalviVexSearchViewModel by viewModel {
        parametersOf(navArgs)
    }

    val binding by viewBindingProperty(FragmentGalviVexSearchBinding::bind)

    /**
     * This is looked up again on every access, so the menu must already be set up by initAppBar
     * before it is first used.
     */
    private val searchMenuItem: MenuItem
        get() = binding.appbar.secondToolbar.menu.findItem(Ids.action_search)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {

        initAppBar(
            appbar,
            Menus.menu_search,
            viewModel.title,
            collapsible = true
        )

        searchMenuItem.bindActionExpandState(viewModel.firstPageLoading)

        // Rows and their buttons go to different view model handlers, and reaching the end of the
        // list calls loadMore while loadingMore supplies the list's loading-more state.
        search.setupRecycler(
            lifecyclerOwner = viewLifecycleOwner,
            items = viewModel.items,
            isLoadingMore = viewModel.loadingMore,
            onButtonItemClick = viewModel::onItemClick,
            onItemClick = viewModel::onServiceClick,
            onLoadMore = viewModel::loadMore
        )

        search.bindStateView(
            lifecycleOwner = viewLifecycleOwner,
            emptySubtitle = getString(Strings.search_state_hint, viewModel.title),
            error = viewModel.loadingState,
            empty = viewModel.isEmpty,
            loading = viewModel.progressState,
            onRetry = viewModel::reload,
            onEmptyButtonClick = viewModel::onEmptyButtonClick
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Each query text from the search item's listener is passed to setSearchQuery, and the
        // hint includes the category title.
        binding.appbar.secondToolbar.menu
            .findItem(Ids.action_search)
            .setupQueryListener(
                hint = getString(Strings.search_query_hint, viewModel.title),
            ) {
                viewModel.setSearchQuery(it)
            }
    }
}
