/*
 * Builds the legacy main screen. It binds the layout, sets up the app bar, and links a shared view
 * model to a pull-to-refresh indicator and a delegate-driven RecyclerView. Item flows from the
 * view model fill the adapter. The layout manager reports which items are visible, and those
 * reports, along with on-screen bounds, clicks and lifecycle pauses, go back to the view model.
 * Each view model event triggers a notification permission request on API 33 and above.
 */
package com.valvinex.legacyMainScreen.screens.main

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerDelegate
import com.valvinex.adapterdelegate.AdapterDelegateBuilder
import com.valvinex.adapterdelegate.DelegatesManager
import com.valvinex.adapterdelegate.createAdapter
import com.valvinex.adapterdelegate.delegateSelector
import com.valvinex.android.legacyMainScreen.R
import com.valvinex.android.legacyMainScreen.databinding.FragmentMainScreenBinding
import com.valvinex.arch.createSinglePermissionRequest
import com.valvinex.base.utils.collect
import com.valvinex.components.BaseFragment
import com.valvinex.components.dialogs.create
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.getViewLifecycleScope
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.viewBinding
import com.valvinex.legacyMainScreen.screens.main.items.MainActionButtonItemAdapter as FooterItemDelegate
import com.valvinex.legacyMainScreen.screens.main.items.MainScreenItem as HeaderItem
import com.valvinex.legacyMainScreen.screens.main.items.PromoItem as ItemModel
import com.valvinex.legacyMainScreen.screens.main.items.HorizontalPromoAdapterDelegate as ItemsDelegate
import com.valvinex.legacyMainScreen.screens.main.items.ReminderItemAdapterDelegate as ReminderItemDelegate
import com.valvinex.legacyMainScreen.screens.main.items.VisitItem
import com.valvinex.legacyMainScreen.screens.main.items.VisitItemDelegate
import com.valvinex.patients.utils.subscribeToActiveProfile
import com.valvinex.uiComponents.extensions.collectOnStarted
import app.validation.toBounds
import app.home.items.PrimaryHeaderAdapterDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.qualifier.named

/**
 * Passes the layout, the main_screen_graph id and a named Koin qualifier to BaseFragment.
 */
class MainScreenFragment :
    BaseFragment(
        R.layout.fragment_main_screen,
        R.id.main_screen_graph,
        named("com.valvinex.app.di.mainScreenContainer")
    ) {
    val binding: FragmentMainScreenBinding by viewBinding(FragmentMainScreenBinding::bind)

    /**
     * Resolved through sharedGraphViewModel with the same main_screen_graph id that is passed to
     * BaseFragment.
     */
    private val viewModel by sharedGraphViewModel<LegacyMainScreenViewModel>(R.id.main_screen_graph)

    /**
     * Registered as a property so the request exists before any event asks for it. A denial shows
     * a dialog with the notification message, and the granted handler at
     * onNotificationPermissionResult does nothing.
     */
    private val notificationPermission = createSinglePermissionRequest(
        permission = Manifest.permission.POST_NOTIFICATIONS,
        permissionDeniedHandler = create(permissionDeniedText = R.string.notification_permission_message),
        permissionGrantedHandler = ::onNotificationPermissionResult
    )

    /**
     * All view wiring happens here, tied to the view lifecycle scope or owner, so subscriptions
     * end when the view is destroyed.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentMainScreenBinding = binding.apply {
        initAppBar(appBarLayout.appbar, appBarLayout.toolbar, title = getString(R.string.main_screen_title), onNavigationClick = null)
        viewModel.events().collect(getViewLifecycleScope()) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request. Every event emission triggers a request, whatever the event holds.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                notificationPermission.requestPermission()
            }
        }
        // Binds the active profile to the app bar and avatar, and refreshes banners through the
        // callback.
        viewModel.activeProfile().subscribeToActiveProfile(
            viewLifecycleOwner,
            appBarLayout.appbar,
            appBarLayout.avatar,
            true
        ) {
            onBannerRefresh()
        }
        // Refresh state is collected only while the lifecycle behind this binding is started, so
        // updates pause when the fragment stops.
        val refresherBinding = LifecycleBinding(refresher, viewLifecycleOwner)
        viewModel.isRefreshing().collectOnStarted(refresherBinding.lifecycleOwner) { refreshing: Boolean ->
            refresher.isRefreshing = refreshing
        }
        refresher.setOnRefreshListener(::onRefresh)
        recyclerView.initRecyclerView()
    }

    private fun RecyclerView.initRecyclerView() {
        // The layout manager calls onVisibleItemsChanged with the items now on screen. The
        // awaitActionFlow it gets is a new flow fixed at false.
        createAdapter(
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = this,
            layoutManager = com.valvinex.utils.createLayoutManager(
                lifecyclerOwner = viewLifecycleOwner,
                recyclerView = this,
                awaitActionFlow = MutableStateFlow(false)
            ) { items -> onVisibleItemsChanged(this, items) },
            delegatesManager = delegateSelector(::configureDelegateSelector),
            configure = ::configureAdapter
        ).apply {
            // Scrolls back to the top when a single item is inserted at the start while the list is idle.
            registerAdapterDataObserver(
                object : RecyclerView.AdapterDataObserver() {
                    private val maxInsertedCount = 1
                    private val smoothScroll = true
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        // Only insertions at the very top are considered. For example, inserting
                        // one item at position 2 does nothing.
                        if (positionStart != 0) return
                        // With maxInsertedCount at 1, inserting one item at 0 scrolls to the top,
                        // but inserting three does not. A value of -1 would remove the limit. The
                        // idle check keeps the list from jumping while the user is dragging or
                        // flinging.
                        if ((maxInsertedCount == -1 || itemCount <= maxInsertedCount) &&
                            scrollState == RecyclerView.SCROLL_STATE_IDLE
                        ) {
                            if (smoothScroll) smoothScrollToPosition(0) else scrollToPosition(0)
                        }
                    }
                }
            )
        }.also { adapter = it }
    }

    /**
     * The view model is told about the pause before the base class handles it.
     */
    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Measures the list's visible rectangle in screen coordinates on each resume and sends it
        // to the view model as bounds.
        val visibleBounds = Rect()
        binding.recyclerView.getGlobalVisibleRect(visibleBounds)
        viewModel.onBoundsChanged(visibleBounds.toBounds())
    }

    /**
     * Registers eight item flows from the view model as the adapter's data sources.
     */
    private fun configureAdapter(builder: AdapterDelegateBuilder): Unit = builder.run {
        addDelegates(
            viewModel.headerItems(), viewModel.visitItems(), viewModel.surchargeItems(),
            viewModel.reminderItems(), viewModel.bannerItems(), viewModel.avatarItems(),
            viewModel.franchiseItems(), viewModel.loadingItems()
        )
    }

    /**
     * Registers the six delegates that render items. Click handlers go straight to the view model
     * or through the fragment helpers below.
     */
    private fun configureDelegateSelector(delegateSelector: DelegatesManager): Unit = delegateSelector.run {
        addDelegate(PrimaryHeaderAdapterDelegate())
        addDelegate(
            ItemsDelegate(
                lifecycleOwner = viewLifecycleOwner,
                onVisibleItemsAction = ::onItemsLoaded,
                onClickAction = ::onItemClicked
            )
        )
        addDelegate(BannerDelegate(viewModel::onBannerClicked))
        addDelegate(VisitItemDelegate(::onAvatarClicked, viewModel::onSurchargeClicked))
        addDelegate(ReminderItemDelegate(viewModel::onReminderClicked))
        addDelegate(FooterItemDelegate())
    }

    private fun onAvatarClicked(it: VisitItem): Unit = viewModel.onAvatarSelected(it.id)

    /**
     * Keeps only promo items from the visible list and drops every other type before passing them
     * to setItems.
     */
    private fun onItemsLoaded(it: List<Any>): Unit = viewModel.setItems(it.filterIsInstance<ItemModel>())

    private fun onItemClicked(it: ItemModel): Unit = viewModel.onItemClick(it.id)

    /**
     * Runs on each visible-items report. If a header item with non-null data is visible, its data
     * gets the list's current screen bounds through removeItem, and then the full item list goes
     * to the view model.
     */
    private fun onVisibleItemsChanged(view: RecyclerView, items: List<Any>) {
        val headerItem = items.filterIsInstance<HeaderItem>().firstOrNull()
        if (headerItem?.data != null) {
            val visibleBounds = Rect()
            view.getGlobalVisibleRect(visibleBounds)
            headerItem.data.removeItem(visibleBounds.toBounds())
        }
        viewModel.onVisibleItems(items)
    }

    private fun onNotificationPermissionResult() = Unit

    /**
     * These helpers forward to the view model so they can be passed as function references.
     */
    private fun onBannerRefresh(): Unit = viewModel.onBannerRefresh()

    private fun onRefresh(): Unit = viewModel.onRefresh()
}
