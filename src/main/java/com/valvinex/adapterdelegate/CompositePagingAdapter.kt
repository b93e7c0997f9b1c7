/*
 * Backs a RecyclerView with paged AdapterItem data, and hands view type lookup, holder creation,
 * binding and attach, detach and recycle events to an AdapterDelegatesManager built from the given
 * selector. It turns Paging load states into three flows: loading while a refresh runs, empty when
 * the refresh is done with pagination ended and no items, and the API error behind a failed
 * refresh.
 */
package com.valvinex.adapterdelegate

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.valvinex.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CompositePagingAdapter(
    lifecycleScope: CoroutineScope,
    delegatesSelector: DelegatesManager
) : PagingDataAdapter<AdapterItem, BindingViewHolder>(
    diffCallback = ItemDiffCallback()
) {

    private val delegatesManager = AdapterDelegatesManager(delegatesSelector)

    // Emits the item count whenever a page update changes it, so the empty state is re-evaluated
    private val loadStates = onPagesUpdatedFlow.map { itemCount }.stateIn(
        scope = lifecycleScope,
        started = SharingStarted.Eagerly,
        initialValue = itemCount
    )
    /**
     * Only the refresh state counts, so an append in progress does not mark the adapter as
     * loading.
     */
    val loadingFlow: Flow<Boolean> = loadStateFlow.map {
        it.refresh is LoadState.Loading
    }

    /**
     * Combined with the page-update count so emptiness is rechecked when items change without a
     * new load state; the count value is ignored and itemCount is read live, e.g. a NotLoading
     * refresh with the end reached and 0 items gives true.
     */
    val emptyState: Flow<Boolean> = combine(
        loadStateFlow,
        loadStates
    ) { loadStateFlow, _ ->
        loadStateFlow.refresh is LoadState.NotLoading && loadStateFlow.append.endOfPaginationReached && itemCount == 0
    }

    /**
     * Yields null unless the refresh failed with a DataSourceException; append errors and other
     * exception types are dropped.
     */
    val errorFlow: Flow<ApiResult.Error?> = loadStateFlow.map { loadStateFlow ->
        ((loadStateFlow.refresh as? LoadState.Error)?.error as? DataSourceException)?.error
    }

    /**
     * Paging returns null for placeholder slots, so reaching one throws IllegalStateException.
     */
    private fun requireItem(position: Int): AdapterItem =
        getItem(position) ?: error("Could not get item for $position position")

    override fun getItemViewType(position: Int): Int =
        delegatesManager.getItemViewType(
            item = requireItem(position)
        )

    /**
     * Full bind: an empty payload list tells the delegates that no partial update applies.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int
    ) {
        delegatesManager.onBindViewHolder(
            holder = holder,
            item = requireItem(position),
            position = position,
            payloads = emptyList()
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        delegatesManager.onBindViewHolder(
            holder = holder,
            item = requireItem(position),
            position = position,
            payloads = payloads
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder = delegatesManager.onCreateViewHolder(
        parent = parent,
        viewType = viewType
    )

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        delegatesManager.onViewAttached(
            item = requireItem(holder.bindingAdapterPosition),
            holder = holder
        )
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        delegatesManager.onViewDetached(
            holder = holder
        )
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        delegatesManager.onViewRecycled(
            holder = holder
        )
    }
}
