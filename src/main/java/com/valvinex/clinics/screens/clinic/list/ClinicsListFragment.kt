/*
 * Shows a paged, searchable list of clinics and banners that is driven by a view model.
 * createBinding sets up the app bar, a recycler view fed by four view model sources, a state view,
 * and a location-permission request that runs on each location event. Search text and the
 * filter-reset action both end in viewModel.filterState, which the state view also reads. A
 * granted permission starts location updates and a denial stops them. A clinic click asks the view
 * model for a destination and navigates with a controller picked by whether the screen is nested.
 */
package com.valvinex.clinics.screens.clinic.list

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import clinic.items.ClinicItem
import app.banner.BannerListItem
import bannerhook.BannerClickHook
import clinics.navigation.BaseStateNavigator
import clinics.navigation.MenuIds
import clinics.navigation.RemoteApi
import clinics.navigation.StringIds
import com.valvinex.analytics.TitleProvider
import com.valvinex.android.clinics.databinding.FragmentClinicsListBinding
import com.valvinex.arch.createPermissionRequest
import com.valvinex.banners.view.BannerClickType
import com.valvinex.base.extensions.collectOneTimeEvent
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.components.BaseActivity
import com.valvinex.components.BaseFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.dialogs.create
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onLoadMore
import com.valvinex.components.views.extensions.setupQueryListener
import com.valvinex.utils.createLayoutManager
import com.valvinex.utils.extensions.addFlowAdapters
import com.valvinex.utils.extensions.applySkeleton
import com.valvinex.utils.extensions.isNestedScreen
import com.valvinex.utils.extensions.setupRecyclerView
import com.mikepenz.fastadapter.IAdapter
import adapter.BindingItem
import app.callbacks.navigateSafely
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import tracking.CloseMakeVisitFlow

/**
 * handlerId goes to both the view model and the filter view. qualifier names the Koin scope and is
 * also a view model parameter. TitleProvider is delegated wholesale to CloseMakeVisitFlow.
 */
internal class ClinicsListFragment(
    private val handlerId: String,
    qualifier: String,
    navGraphId: Int,
    extra: String?
) : BaseFragment(
    layoutId = RemoteApi.fragmentClinicsList,
    scopedNavGraphId = navGraphId,
    scopeQualifier = named(qualifier)
), TitleProvider by CloseMakeVisitFlow {

    /**
     * Koin receives handlerId, qualifier and extra as positional parameters, in that order.
     */
    private val viewModel by viewModel<ClinicsListViewModel> {
        parametersOf(handlerId, qualifier, extra)
    }

    private val binding by viewBindingProperty(FragmentClinicsListBinding::bind)

    /**
     * A denial calls refreshClinics (and may show the denied dialog), and a granted permission calls
     * loadOnResume, which starts location updates.
     */
    private val presenter = createPermissionRequest(
        permissionDeniedHandler = create(
            permissionDeniedText = StringIds.permissionMessage,
            wontDo = ::refreshClinics
        ),
        permissionGrantedHandler = ::loadOnResume
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the menu has no search item, the safe call skips the listener and no query reaches
        // filterState.
        binding.appbar.secondToolbar.menu
            .findItem(MenuIds.search)
            ?.setupQueryListener(getString(StringIds.searchHint)) {
                viewModel.filterState.value = it
            }
    }

    /**
     * Yields null when the item is absent or its action view is not a SearchView.
     */
    private fun findSearchView() = binding.appbar.secondToolbar.menu
        .findItem(MenuIds.search)
        ?.actionView as? SearchView

    private fun bindAppBar(binding: FragmentClinicsListBinding) = with(binding) {
        if (isNestedScreen()) {
            hideAppBar(appbar)
        } else {
            // The collapsible app bar's toolbar (secondToolbar) holds the menu that the search and
            // filter items are looked up in.
            initAppBar(
                appBar = appbar,
                menu = MenuIds.menu,
                collapsible = true,
                navigationIcon = BaseStateNavigator.navigationIcon,
                title = viewModel.title,
                onMenuItemClick = mapOf(MenuIds.filter to ::onMenuItemClicked),
            )

            // The filter item is forced visible only when the flag is set. Otherwise it keeps the
            // visibility the menu resource gives it.
            if (viewModel.isAvailableNowFlag) {
                appbar.secondToolbar.menu
                    .findItem(MenuIds.filter)
                    ?.isVisible = true
            }
        }
    }

    private fun initRecyclerView(binding: FragmentClinicsListBinding): Unit = with(binding) {
        // The layout manager reports visible items to reportBannersShown and gets its own fresh
        // MutableStateFlow(false).
        val adapter = recyclerView.setupRecyclerView(
            layoutManager = createLayoutManager(
                viewLifecycleOwner,
                recyclerView,
                MutableStateFlow(false),
                onVisibleItemsAction = viewModel::reportBannersShown
            )
        )
        adapter.registerAdapterDataObserver(
            ScrollToTopListener(
                recyclerView = recyclerView,
                smooth = false
            )
        )

        // The view model sources are passed in this order: banners, list state, items, then
        // clinics.
        val flowAdapter = adapter.addFlowAdapters(
            viewLifecycleOwner,
            viewModel.bannersFlow,
            viewModel.listState,
            viewModel.items,
            viewModel.clinicsFlow
        )
        // Banner taps go through the event hook, while the general click listener handles
        // everything else via onItemClick.
        flowAdapter.addEventHook(BannerClickHook(::onBannerClick))
        flowAdapter.onClickListener = ::onItemClick

        // Paging calls the view model's refreshClinics, not this fragment's refreshClinics, which
        // only stops location updates.
        recyclerView.onLoadMore(viewLifecycleOwner, viewModel::refreshClinics)
        // This local extension does not scroll. It applies the clinic skeleton anchored to the
        // state view, without animation because force is false.
        recyclerView.scrollToTop(force = false)
    }

    private fun setupStateView(binding: FragmentClinicsListBinding) = with(binding) {
        LifecycleBinding(state, viewLifecycleOwner)
        state.onFilterResetClick = ::onFilterResetClick
        state.onRetryClick = ::onRetryClick
        // The view model's loadingState drives the empty state and listEvents drives loading,
        // while filterState is shared with the search listener.
        state.bind(
            lifecycleOwner = viewLifecycleOwner,
            emptyState = viewModel.loadingState,
            filter = viewModel.filterState,
            loading = viewModel.listEvents,
        )
    }

    override fun isScopeShownDirectly(): Boolean = viewModel.checkVisitAvailability()

    override fun createBinding(savedInstanceState: Bundle?): FragmentClinicsListBinding {
        return binding.apply {
            bindAppBar(this)
            initRecyclerView(this)
            setupStateView(this)
            // This is collected in the view's lifecycleScope, and each location event asks for
            // the permission once.
            viewModel.locationFlow.collectOneTimeEvent(viewLifecycleOwner.lifecycleScope) {
                presenter.requestLocationPermission()
            }

            // Marks this filter view as the LIST variant for this handler.
            filterView.bindViewType(ViewType.LIST, handlerId)
        }
    }

    private fun onRetryClick() {
        // Shows the skeleton with animation before asking the view model to load again.
        binding.recyclerView.scrollToTop(force = true)
        viewModel.onClinicsScreenShown()
    }

    /**
     * setQuery returns Unit, so the elvis branch runs only when no SearchView is found. In that
     * case filterState is cleared directly instead of through the query listener.
     */
    private fun onFilterResetClick() = findSearchView()
        ?.setQuery("", true)
        ?: run { viewModel.filterState.value = "" }

    private fun loadOnResume() {
        viewModel.startLocationUpdates()
    }

    private fun refreshClinics() {
        viewModel.stopLocationUpdates()
    }

    private fun onBannerClick(banner: BannerListItem, clickType: BannerClickType) {
        viewModel.onBannerClick(banner.data, clickType)
    }

    private fun onItemClick(view: View?, adapter: IAdapter<BindingItem<*>>, item: BindingItem<*>, position: Int): Boolean {
        // The click is consumed (true) only for ClinicItem, and any other item falls through and
        // returns false.
        if (item is ClinicItem) {
            (if (isNestedScreen()) {
                (activity as BaseActivity).createNavController()
            } else {
                // Nested screens navigate through the hosting BaseActivity's controller instead of
                // this fragment's own.
                findNavController()
            }).also { controller ->
                viewModel.onClinicClick(item.data.clinic, position) {
                    controller.navigateSafely(it)
                }
            }
            return true
        }
        return false
    }

    private fun onMenuItemClicked(item: MenuItem) {
        // The clicked item is ignored, and any filter click just triggers refreshClinic.
        viewModel.refreshClinic()
    }

    private fun RecyclerView.scrollToTop(force: Boolean) {
        applySkeleton(
            layoutResId = RemoteApi.clinicSkeleton,
            anchorView = binding.state,
            animated = force
        )
    }

    /**
     * Scrolls the list back to the top when items are inserted at its start while it is idle.
     * A [position] of -1 puts no limit on the number of inserted items.
     */
    private class ScrollToTopListener(
        private val position: Int = -1,
        private val recyclerView: RecyclerView,
        private val smooth: Boolean
    ) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Example: with position -1, inserting 5 items at index 0 while idle jumps to the top.
            // Inserting at index 3, or while the user is dragging, leaves the scroll position
            // alone.
            if (positionStart == 0 &&
                (position == RecyclerView.NO_POSITION || itemCount <= position) &&
                recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
            ) {
                if (smooth) recyclerView.smoothScrollToPosition(0) else recyclerView.scrollToPosition(0)
            }
        }
    }
}
