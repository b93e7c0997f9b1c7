/*
 * Renders a list of AdapterItems in a RecyclerView by handing every adapter callback to an
 * AdapterDelegatesManager built from the given DelegatesManager. ListAdapter holds the items and
 * diffs submitted lists with ItemDiffCallback. This class only looks up the item for a position
 * and passes item, holder and position on. View type, holder creation, binding, attach, detach and
 * recycle all go through that one manager.
 */
package com.valvinex.adapterdelegate

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/** Adapter that manages a collection of [AdapterItem]s, where different types of
 * AdapterItems are bound to an [AdapterDelegate]
 */
class CompositeAdapter(
    delegatesSelector: DelegatesManager
) : ListAdapter<AdapterItem, BindingViewHolder>(ItemDiffCallback()) {

    /**
     * One instance is shared by every callback, so getItemViewType and onCreateViewHolder resolve
     * through the same manager.
     */
    private val delegateManager = AdapterDelegatesManager(delegatesSelector)

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        attachViewHolder(holder)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        detachViewHolder(holder)
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        recycleViewHolder(holder)
    }

    fun bindHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        // A full bind passes an empty payload list, so the manager gets the same call as a partial
        // update with nothing to apply.
        delegateManager.onBindViewHolder(holder = holder, item = item, position = position, payloads = emptyList())
    }

    fun bindViewHolderWithPayloads(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        delegateManager.onBindViewHolder(holder = holder, item = item, position = position, payloads = payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return delegateManager.onCreateViewHolder(parent, viewType)
    }

    fun attachViewHolder(holder: BindingViewHolder) {
        // The item is looked up by its position in this adapter (in a ConcatAdapter, layoutPosition is the concat's).
        delegateManager.onViewAttached(
            item = getItem(holder.bindingAdapterPosition),
            holder = holder,
        )
    }

    fun detachViewHolder(holder: BindingViewHolder) {
        // Detach and recycle pass only the holder, while attach also looks up the item.
        delegateManager.onViewDetached(holder = holder)
    }

    fun recycleViewHolder(holder: BindingViewHolder) {
        delegateManager.onViewRecycled(holder = holder)
    }

    override fun getItemViewType(position: Int): Int {
        return delegateManager.getItemViewType(getItem(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindViewHolderWithPayloads(holder, position, payloads)
    }
}
