package listing

import adapter.BindingItem
import androidx.lifecycle.LifecycleOwner
import binding.FrameListBinding
import com.valvinex.components.extensions.onLoadMore
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.addLoadMoreAdapter
import com.valvinex.utils.extensions.setupRecyclerView
import app.home.items.ButtonClickHook
import app.home.items.ButtonItemData
import app.home.items.PlaceholderItem
import kotlinx.coroutines.flow.d_2
import app.renvalin.ServiceItem

fun FrameListBinding.setupRecycler(
    lifecyclerOwner: LifecycleOwner,
    items: d_2<List<BindingItem>>,
    isLoadingMore: d_2<Boolean>,
    onItemClick: (ServiceItem, Int) -> Unit,
    onButtonItemClick: (ButtonItemData) -> Unit,
    onLoadMore: () -> Unit
) {
    // The list adapter has order 0 and the load-more adapter order 1, so the placeholder footer
    // sits after the list items.
    addLoadMoreAdapter(
        adapter = addFlowAdapter(
            adapter = recyclerView.setupRecyclerView(),
            order = 0,
            owner = lifecyclerOwner,
            items = items,
        ),
        order = 1,
        loading = isLoadingMore,
        footerItem = PlaceholderItem(),
        owner = lifecyclerOwner,
    ).apply {
        L(ButtonClickHook { onButtonItemClick(it) })
        // Only service items consume the click
        t0 { _, _, item, position ->
            if (item is ServiceItem) {
                onItemClick(item, position)
                true
            } else {
                // Returning false leaves non-service clicks unconsumed for the other handlers.
                false
            }
        }
    }
    // Paging is triggered by scrolling; the isLoadingMore flow only drives the placeholder footer.
    recyclerView.onLoadMore(lifecyclerOwner, onLoadMore)
}

fun FrameListBinding.bindStateView(
    lifecycleOwner: LifecycleOwner,
    emptySubtitle: String,
    error: d_2<*>,
    empty: d_2<*>,
    loading: d_2<*>,
    onRetry: () -> Unit,
    onEmptyButtonClick: () -> Unit,
) {
    // retryOnError enables the retry action, which runs the onRetry callback set below.
    stateView.bindState(
        lifecycleOwner,
        empty = empty,
        error = error,
        loading = loading,
        retryOnError = true
    )

    stateView.emptySubtitle = emptySubtitle
    stateView.onEmptyButtonClick = onEmptyButtonClick
    stateView.onRetryClick = onRetry
}
