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

    override fun onBind(savedInstanceState: Bundle?) = binding.apply {
        setupAppBar(
            appbar,
            R.menu.searchMenu,
            getString(R.string.appBarTitle)
        )

        LifecycleBinding(searchHint, viewLifecycleOwner).visibility(viewModel.searchHint)

        // searchMenuItem looks the item up on every access, so this must stay after setupAppBar
        // above. Without the inflated menu, findItem yields null and the non-null getter throws.
        val searchItem = searchMenuItem
        searchItem.bindActionExpandState(viewModel.firstPageLoading)

        // isInvisible keeps the view's layout space while hiding it, so toggling it with loading
        // does not shift the surrounding layout.
        viewModel.firstPageLoading.collectWhenResumed(this@GalviVexGlobalSearchFragment) { loading ->
            search.root.isInvisible = !loading
        }
        search.setupRecycler(
            lifecycleOwner = viewLifecycleOwner,
            items = viewModel.items,
            loadingMore = viewModel.loadingMore,
            onServiceClick = viewModel::onItemClick,
            onButtonClick = viewModel::onButtonItemClick,
            onLoadMore = viewModel::loadMore
        )
        search.bindStateView(
            lifecycleOwner = viewLifecycleOwner,
            emptyStateText = getString(R.string.searchHint),
            loadingState = viewModel.loadingState,
            retryState = viewModel.isEmpty,
            emptyState = viewModel.emptyState,
            retryClick = viewModel::onRetryClick,
            emptyClick = viewModel::onEmptyButtonClick
        )
        // Re-expands the search field each time the view lifecycle reaches RESUMED, so it opens
        // again when the user returns to this screen.
        repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.RESUMED) {
            searchMenuItem.expandActionView()
        }
    }

    override fun i1(savedInstanceState: Bundle?) {
        super.i1(savedInstanceState)
        val searchItem = searchMenuItem
        // Every query change from the search field goes to setSearchQuery.
        searchItem.setupQueryListener(getString(R.string.searchQueryHint)) { viewModel.setSearchQuery(it) }
    }

    /**
     * Возвращает пункт меню поиска из second toolbar.
     */
    private val searchMenuItem: MenuItem
        get() = binding.appbar.secondToolbar.menu.findItem(R.id.searchMenuItem)
}
