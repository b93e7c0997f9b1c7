package com.valvinex.adapterdelegate

import androidx.recyclerview.widget.DiffUtil

/**
 * Callback for comparing two different RecyclerView items.
 */
class ItemDiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
    // Same class and same stable id mean the same item
    override fun areItemsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        // Identity uses the class and stableId; id plays no part here.
        return isSameContent(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        // Contents count as equal when id matches; state is not compared, so a state change alone
        // is not seen as a change.
        return isSameItem(oldItem, newItem)
    }

    fun isSameItem(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return oldItem.id == newItem.id
    }

    fun isSameContent(oldItem: AdapterItem, newItem: AdapterItem): Boolean {
        return oldItem.javaClass == newItem.javaClass && oldItem.stableId == newItem.stableId
    }
}
