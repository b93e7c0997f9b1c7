package com.valvinex.adapterdelegate

import androidx.lifecycle.LifecycleOwner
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

    fun build(): ConcatAdapter = ConcatAdapter(adapters)
}
