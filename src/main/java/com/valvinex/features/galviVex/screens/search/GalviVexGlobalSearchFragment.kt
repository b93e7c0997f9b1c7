/*
 * Builds the search screen by connecting its views to the view model: flows from the view model
 * drive hint visibility, the search container, the paged list and the error, empty and loading
 * states, while clicks, retry, load-more and query text go back to view model methods. The search
 * menu item is looked up in the second toolbar's menu on every access, so it is usable only after
 * initAppBar has inflated that menu.
 */
package com.valvinex.features.galviVex.screens.search

import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import com.valvinex.android.galviVex.R
import com.valvinex.android.galviVex.databinding.FragmentGalviVexGlobalSearchBinding
import com.valvinex.base.extensions.repeatOnLifecycle
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindActionExpandState
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBinding
import com.valvinex.components.views.extensions.setupQueryListener
import com.valvinex.utils.extensions.collectWhenResumed
import listing.bindStateView
import listing.setupRecycler
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Экран глобального поиска по медпрограмме.
 */
class GalviVexGlobalSearchFragment : BaseFragment(R.layout.fragment_med_program_global_search) {

    private val viewModel by viewModel<GalviVexGlobalSearchViewModel>()
    val binding by viewBinding(FragmentGalviVexGlobalSearchBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        // Inflates the search menu into the app bar; the later lookups of the search item depend
        // on this call running first.
        initAppBar(
            appbar,
            R.menu.search,
            getString(R.string.appBarTitle),
            collapsible = true
        )

        LifecycleBinding(searchHint, viewLifecycleOwner).visibility(viewModel.searchHint)

        val searchItem = searchMenuItem
        searchItem.bindActionExpandState(viewModel.firstPageLoading)

        // isInvisible keeps the container's layout space; the container is shown while the first
        // page is loading and hidden otherwise.
        viewModel.firstPageLoading.collectWhenResumed(viewLifecycleOwner) { loading ->
            search.root.isInvisible = !loading
        }
        // The list calls loadMore for further pages, and its two kinds of click go to different
        // view model handlers.
        search.setupRecycler(
            lifecyclerOwner = viewLifecycleOwner,
            items = viewModel.items,
            isLoadingMore = viewModel.loadingMore,
            onItemClick = viewModel::onServiceClick,
            onButtonItemClick = viewModel::onItemClick,
            onLoadMore = viewModel::loadMore
        )
        search.bindStateView(
            lifecycleOwner = viewLifecycleOwner,
            emptySubtitle = getString(R.string.searchHint),
            error = viewModel.loadingState,
            empty = viewModel.isEmpty,
            loading = viewModel.progressState,
            onRetry = viewModel::reload,
            onEmptyButtonClick = viewModel::onEmptyButtonClick
        )
        // Runs each time the view lifecycle reaches RESUMED, so the search field is expanded again
        // whenever the screen returns to the foreground.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            searchMenuItem.expandActionView()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val searchItem = searchMenuItem
        // Every change to the query text is passed to setSearchQuery.
        searchItem.setupQueryListener(getString(R.string.searchQueryHint)) { viewModel.setSearchQuery(it) }
    }

    /**
     * Возвращает пункт меню поиска из second toolbar.
     */
    private val searchMenuItem: MenuItem
        get() = binding.appbar.secondToolbar.menu.findItem(R.id.search)
}
