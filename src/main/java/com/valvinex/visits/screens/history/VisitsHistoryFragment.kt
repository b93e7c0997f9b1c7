/*
 * Shows a visit history screen as a paged list inside a pull-to-refresh container, fed by a view
 * model obtained for the visits navigation graph. createBinding wires the container's loading,
 * empty and error states and then builds the list. The list shows banners plus four groups of
 * history items, loads more near the end, and reports visible items, clicks and the first scroll
 * back to the view model. A history item click is first turned into a position across all history
 * groups. Each resume records a screen-opened event.
 */
package com.valvinex.visits.screens.history

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerListItem
import app.home.items.ButtonClickHook
import app.home.items.ButtonItemData
import bannerhook.BannerClickHook
import com.valvinex.analytics.EventProvider
import com.valvinex.banners.view.BannerClickType
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.onLoadMore
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.components.extensions.viewLifecycleScope
import com.valvinex.components.viewBinding
import com.valvinex.utils.createLayoutManager
import com.valvinex.utils.extensions.addFlowAdapters
import com.valvinex.utils.extensions.applySkeleton
import com.valvinex.utils.extensions.onFirstScroll
import com.valvinex.utils.extensions.setupRecyclerView
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import databinding.FragmentVisitsHistoryBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import adapter.BindingItem
import androidx.viewbinding.ViewBinding
import com.valvinex.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import visithistory.VisitHistoryItem

internal class VisitsHistoryFragment : BaseFragment(R.layout.fragment_visits_history), EventProvider {

    private val viewModel: VisitsHistoryViewModel by sharedGraphViewModel(R.id.visits_graph)

    private val binding by viewBinding(FragmentVisitsHistoryBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): ViewBinding = binding.apply {
        swipeRefresh.onAboutClick = ::onAboutClick
        swipeRefresh.onRetryClick = ::onRetryClick
        // The error flow keeps null as null, and turns a message that has no exception into a
        // plain Exception carrying the message text.
        swipeRefresh.bind(
            lifecycleOwner = viewLifecycleOwner,
            loading = viewModel.isRefreshing,
            emptyState = viewModel.emptyState,
            error = viewModel.errorMessage.map { it?.let { e -> e.exception ?: Exception(e.message) } },
        )

        initRecyclerView(swipeRefresh.recyclerView)
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.onLoadMore(viewLifecycleOwner, viewModel::loadMoreHistory)

        // The order of this array is the order in which history items are counted when onItemClick
        // computes a click position.
        val flows = arrayOf(
            viewModel.paymentAwaitingItems,
            viewModel.upcomingItems,
            viewModel.processingItems,
            viewModel.finishedItems,
        )
        // The layout manager passes the items it reports as visible to onHistoryItemsChanged,
        // which forwards them for banner tracking.
        val itemAdapter = recyclerView.setupRecyclerView(
            layoutManager = createLayoutManager(
                viewLifecycleOwner,
                recyclerView = recyclerView,
                awaitActionFlow = MutableStateFlow(false),
                onVisibleItemsAction = { onHistoryItemsChanged(it) }
            )
        )

        // Scrolls back to the top when new items are inserted at the start while the list is idle
        itemAdapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    val scrollPositionToTopAfterLoadingNewData = -1
                    val smoothScroll = true
                    // Since the threshold is -1, the size check always passes. Any insertion
                    // starting at position 0 qualifies, whether it adds 1 item or 20, while an
                    // insertion starting at position 10 never does.
                    if (positionStart == 0 && (scrollPositionToTopAfterLoadingNewData == -1 || itemCount <= scrollPositionToTopAfterLoadingNewData)) {
                        // No scroll is started while the user is dragging or the list is still
                        // settling, so the jump never interrupts a scroll in progress.
                        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (smoothScroll) {
                                recyclerView.smoothScrollToPosition(0)
                            } else {
                                recyclerView.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
        )

        // Banners come first, followed by the four history flows in array order.
        itemAdapter.addFlowAdapters(viewLifecycleOwner, viewModel.banners, *flows).apply {
            onClickListener = { _, _, item, _ -> onItemClick(flows, item) }
            addEventHook(BannerClickHook { item, type -> onBannerClick(item, type) })
            addEventHook(ButtonClickHook(onClickAction = { data -> onDataClick(data) }))
        }

        recyclerView.applySkeleton(layoutResId = R.layout.item_visit_history_skeleton, anchorView = binding.swipeRefresh.state)

        recyclerView.onFirstScroll(viewLifecycleOwner) { viewModel.onFirstScroll() }
    }

    // region Event callbacks
    private fun onHistoryItemsChanged(changes: List<Any>) {
        viewModel.onBannersShown(changes)
    }

    private fun onItemClick(
        flows: Array<Flow<List<BindingItem<*>>>>,
        item: BindingItem<*>,
    ): Boolean {
        if (item is VisitHistoryItem) {
            viewLifecycleScope.launch {
                // combine waits until every flow has emitted once, and first takes a single
                // snapshot. Only VisitHistoryItem entries are counted, so banners add nothing.
                // With 2 payment-awaiting visits, tapping the first upcoming visit gives index 2.
                // An item missing from the snapshot gives -1.
                val index = combine(*flows) { array ->
                    array.asSequence().flatMap { it.asSequence().filterIsInstance<VisitHistoryItem>() }.indexOf(item)
                }.first()

                viewModel.onVisitItemClicked(visit = item.data, position = index)
            }

            // The click is marked as handled at once, before the index is known. Any other item
            // returns false.
            return true
        }

        return false
    }

    private fun onBannerClick(item: BannerListItem, type: BannerClickType) {
        viewModel.onBannerClick(bannerData = item.data, clickType = type)
    }

    private fun onDataClick(data: ButtonItemData) {
        viewModel.onButtonClicked(data)
    }

    private fun onAboutClick() {
        viewModel.onAboutClick()
    }

    private fun onRetryClick() {
        // Retrying reloads both banners and history.
        viewModel.loadBanners()
        viewModel.loadHistory(false)
    }
    // endregion

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not only when the screen is first created.
        viewModel.trackScreenOpened()
    }

    override fun getEvent(): KmmEventWithParams = VisitsAnalyticsEvents.MedicalCard.shownEvent

    /**
     * The fallback event parameters are suspended on and taken from the view model's medical card
     * parameters.
     */
    override suspend fun fetchFallbackEvent() = viewModel.getMedicalCardParams()
}
