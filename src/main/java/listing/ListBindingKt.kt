/*
 * Wires a list frame's recycler view and state view to the caller's flows and callbacks.
 * setupRecycler puts a flow-fed item adapter at position 0 and a load-more placeholder adapter at
 * position 1. It routes button clicks and service-item clicks to separate callbacks, and registers
 * onLoadMore with the recycler view. bindStateView drives the empty, error and loading states and
 * sets their subtitle and actions. Both functions pass the given lifecycle owner along with their
 * flows.
 */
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
import com.valvinex.ApiResult
import kotlinx.coroutines.flow.Flow
import app.renvalin.ServiceItem

fun FrameListBinding.setupRecycler(
    lifecyclerOwner: LifecycleOwner,
    items: Flow<List<BindingItem<*>>>,
    isLoadingMore: Flow<Boolean>,
    onItemClick: (ServiceItem, Int) -> Unit,
    onButtonItemClick: (ButtonItemData) -> Unit,
    onLoadMore: () -> Unit
) {
    // Adapter order sets layout order, so the items adapter at 0 comes before the placeholder
    // adapter at 1.
    recyclerView.setupRecyclerView().addFlowAdapter(0, items, lifecyclerOwner).addLoadMoreAdapter(
        position = 1,
        isLoading = isLoadingMore,
        item = PlaceholderItem(),
        lifecycleOwner = lifecyclerOwner,
    ).apply {
        // Button items report their clicks through this event hook with their ButtonItemData, not
        // through the click listener below.
        addEventHook(ButtonClickHook { onButtonItemClick(it) })
        // Only service items consume the click
        onClickListener = { _, _, item, position ->
            if (item is ServiceItem) {
                onItemClick(item, position)
                true
            } else {
                false
            }
        }
    }
    recyclerView.onLoadMore(lifecyclerOwner, onLoadMore)
}

fun FrameListBinding.bindStateView(
    lifecycleOwner: LifecycleOwner,
    emptySubtitle: String,
    error: Flow<ApiResult.Error?>,
    empty: Flow<Boolean?>,
    loading: Flow<Boolean>,
    onRetry: () -> Unit,
    onEmptyButtonClick: () -> Unit,
) {
    // The error state's retry action runs the onRetry callback set below.
    stateView.bind(
        lifecycleOwner,
        emptyState = empty,
        error = error,
        loading = loading,
    )

    // These are set straight on the state view after bind, as plain properties.
    stateView.emptySubtitle = emptySubtitle
    stateView.onEmptyButtonClick = onEmptyButtonClick
    stateView.onRetryClick = onRetry
}
