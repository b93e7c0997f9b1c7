package com.valvinex.adapterdelegate

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import res.R
import java.util.WeakHashMap

/**
 * Routes an adapter's calls to the delegate of each item. The view type of an item is the place
 * of its delegate in the order the delegates were first met.
 */
internal class AdapterDelegatesManager(private val delegatesSelector: DelegatesManager) {

    private val viewTypes = mutableListOf<AdapterDelegate<AdapterItem, ViewBinding>>()

    /** Each holder's delegate: in a ConcatAdapter a holder's itemViewType is the concat's, not this adapter's. */
    private val holderDelegates = WeakHashMap<BindingViewHolder, AdapterDelegate<AdapterItem, ViewBinding>>()

    fun getItemViewType(item: AdapterItem): Int {
        val delegate = delegatesSelector.getDelegateForItem(item)
        val viewType = viewTypes.indexOf(delegate)
        if (viewType >= 0) return viewType
        viewTypes += delegate
        return viewTypes.lastIndex
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(viewTypes[viewType].onCreateViewHolder(parent)).also { holderDelegates[it] = viewTypes[viewType] }

    /** A full bind (no payloads) also gives the delegate its onBind, where some set their listeners. */
    fun onBindViewHolder(holder: BindingViewHolder, item: AdapterItem, position: Int, payloads: List<Any>) {
        val delegate = holderDelegates.getValue(holder)
        if (payloads.isEmpty()) delegate.onBind(item, holder.getBinding(), position)
        delegate.onBindWithPayloads(item, holder.getBinding(), position, payloads.toMutableList())
    }

    /**
     * The item goes into its view's tag, where ItemTagLookup reads it. A view reattached from the
     * cache gets no new bind, so its delegate's onBind sets again the listeners that detach cleared.
     */
    fun onViewAttached(item: AdapterItem, holder: BindingViewHolder) {
        holder.itemView.setTag(R.id.idSubtitle, item)
        holderDelegates.getValue(holder).onBind(item, holder.getBinding(), holder.bindingAdapterPosition)
    }

    fun onViewDetached(holder: BindingViewHolder) {
        holderDelegates.getValue(holder).onViewDetached(holder.getBinding(), holder.bindingAdapterPosition)
    }

    fun onViewRecycled(holder: BindingViewHolder) {
        holderDelegates.getValue(holder).onViewRecycled(holder.getBinding(), holder.bindingAdapterPosition)
    }
}
