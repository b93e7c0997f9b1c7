package com.valvinex.adapterdelegate

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * AdapterDelegate - base class for handling different types of items in adapter.
 * It isolates layout creation and binding for each item type, removing need for huge if/when blocks.
 *
 * @param A Item class handled by this delegate
 * @param B Binding class for this item type
 */
abstract class AdapterDelegate<A : AdapterItem, B : ViewBinding> {
    /**
     * Creates view binding for particular item type.
     *
     * @param parent Root view for inflater. Also needed to have context.
     */
    abstract fun onCreateViewHolder(parent: ViewGroup): B

    /**
     * Binds the item to its binding.
     *
     * @param item Item for binding.
     * @param binding Binding instance.
     * @param position Adapter position.
     * @param payloads Payloads of a partial update.
     */
    abstract fun onBindWithPayloads(item: A, binding: B, position: Int, payloads: MutableList<Any>)

    /**
     * Does nothing by default.
     */
    open fun onBind(item: A, binding: B, position: Int) {
    }

    /**
     * Returns the [AdapterItem] class handled by this delegate.
     * Used by [DelegatesManager] to pick the delegate for an item.
     */
    abstract val itemClass: Class<*>

    /**
     * Called when the item's view is recycled.
     */
    abstract fun onViewRecycled(binding: B, position: Int)

    /**
     * Called when the item's view is detached. Does nothing by default.
     */
    open fun onViewDetached(binding: B, position: Int) {
    }
}
