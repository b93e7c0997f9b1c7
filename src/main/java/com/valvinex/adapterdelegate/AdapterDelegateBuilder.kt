package com.valvinex.adapterdelegate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.valvinex.base.extensions.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.uiComponents.extensions.collectOnStarted
import kotlinx.coroutines.flow.Flow

/**
 * Builds a list out of sections: each flow of items added here becomes one section, shown in the
 * order added, that shows the flow's latest items while the owner is started.
 */
class AdapterDelegateBuilder(
    private val lifecycleOwner: LifecycleOwner,
    private val delegatesMapper: DelegatesManager,
) {
    private val adapters = mutableListOf<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()

    fun addDelegates(vararg items: Flow<List<AdapterItem>>) {
        items.forEach(::addAllFlow)
    }

    fun addAllFlow(items: Flow<List<AdapterItem>>) {
        val adapter = CompositeAdapter(delegatesMapper)
        items.collectOnStarted(lifecycleOwner) { adapter.submitList(it) }
        adapters += adapter
    }

    /** A section of banners, above the sections added after it. */
    fun withBanners(banners: Flow<List<AdapterItem>>) = addAllFlow(banners)

    /**
     * A paged section: shows [pagingData] while the owner is started, and hands [onItemsChanged]
     * the loaded items each time its pages change.
     */
    fun createPagingAdapter(
        pagingData: Flow<PagingData<out AdapterItem>>,
        onItemsChanged: (List<Any>) -> Unit,
    ): CompositePagingAdapter {
        val adapter = CompositePagingAdapter(lifecycleOwner.lifecycleScope, delegatesMapper)
        // submitData suspends while its data is shown, so a new emission cancels the previous one.
        @Suppress("UNCHECKED_CAST")
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            pagingData.collectLatest { adapter.submitData(it as PagingData<AdapterItem>) }
        }
        adapter.addOnPagesUpdatedListener { onItemsChanged(adapter.snapshot().items) }
        adapters += adapter
        return adapter
    }

    fun build(): ConcatAdapter = ConcatAdapter(adapters)
}
