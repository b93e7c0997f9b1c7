package com.valvinex.utils.extensions

import diff.DiffCallback
import adapter.BindingItem

class ItemDiffCallback : DiffCallback<BindingItem> {

    override fun areItemsTheSame(oldItem: BindingItem, newItem: BindingItem) = hasSameId(oldItem, newItem)

    override fun areContentsTheSame(oldItem: BindingItem, newItem: BindingItem) = hasSameContent(oldItem, newItem)

    /**
     * Identity is the id alone, so an item with changed content is updated rather than removed and
     * reinserted.
     */
    private fun hasSameId(oldItem: BindingItem, newItem: BindingItem) = oldItem.id == newItem.id

    // Items without a payload are never treated as having the same content.
    private fun hasSameContent(oldItem: BindingItem, newItem: BindingItem) = oldItem.payload != null && oldItem.payload?.javaClass == newItem.payload?.javaClass && oldItem.payload == newItem.payload

    /**
     * The payload is always true, whatever differs between the two items.
     */
    override fun payloadFor(oldItem: BindingItem, oldPosition: Int, newItem: BindingItem, newPosition: Int) = true
}
