/*
 * Tells FastAdapter's diff which binding items are the same row, matching by identifier, and which
 * have the same contents, meaning equal payloads of the same class.
 */
package com.valvinex.utils.extensions

import com.mikepenz.fastadapter.diff.DiffCallback
import adapter.BindingItem

class ItemDiffCallback : DiffCallback<BindingItem<*>> {

    override fun areItemsTheSame(oldItem: BindingItem<*>, newItem: BindingItem<*>) = hasSameId(oldItem, newItem)

    override fun areContentsTheSame(oldItem: BindingItem<*>, newItem: BindingItem<*>) = hasSameContent(oldItem, newItem)

    fun hasSameId(oldItem: BindingItem<*>, newItem: BindingItem<*>) = oldItem.identifier == newItem.identifier

    // Items without a payload are never treated as having the same content.
    fun hasSameContent(oldItem: BindingItem<*>, newItem: BindingItem<*>) = oldItem.data != null && oldItem.data?.javaClass == newItem.data?.javaClass && oldItem.data == newItem.data

    /**
     * Returns a payload for every change, so updated items are dispatched with a payload.
     */
    override fun getChangePayload(oldItem: BindingItem<*>, oldPosition: Int, newItem: BindingItem<*>, newPosition: Int) = true
}
