package com.valvinex.adapterdelegate

import androidx.recyclerview.widget.RecyclerView
import z0.a_2

/**
 * Controlled by the [AdapterDelegatesManager], BindingViewHolder hosts a view binding
 */
class BindingViewHolder(private val binding: a_2) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Returns the binding whose root is this holder's itemView.
     */
    fun getBinding() = binding
}
