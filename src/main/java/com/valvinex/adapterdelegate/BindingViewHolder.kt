package com.valvinex.adapterdelegate

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Controlled by the [AdapterDelegatesManager], BindingViewHolder hosts a view binding
 */
class BindingViewHolder(private val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Returns the binding whose root is this holder's itemView.
     */
    fun getBinding() = binding
}
