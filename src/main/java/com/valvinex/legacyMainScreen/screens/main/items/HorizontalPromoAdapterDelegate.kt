/*
 * Shows a horizontal carousel of promo cards as one row of the outer list. onCreateViewHolder
 * builds a nested RecyclerView. Its CompositeAdapter draws each PromoItem through
 * PromoAdapterDelegate, and clicks and visible-item reports go to the constructor callbacks.
 * onBindWithPayloads submits the row's promo list. onViewRecycled saves the nested scroll position
 * so that a later bind at the same outer position can restore it.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.RecyclerViewBinding
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.adapterdelegate.CompositeAdapter
import com.valvinex.adapterdelegate.ItemTagLookup
import com.valvinex.adapterdelegate.delegateSelector
import kotlinx.coroutines.flow.MutableStateFlow

class HorizontalPromoAdapterDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val onVisibleItemsAction: (List<Any>) -> Unit,
    private val onClickAction: (PromoItem) -> Unit,
) : AdapterDelegate<HorizontalPromoItem, RecyclerViewBinding>() {

    override val itemClass: Class<*> = HorizontalPromoItem::class.java
    /**
     * Saved nested scroll states, keyed by outer adapter position: written on recycle, read on
     * bind.
     */
    private val scrollStates = mutableMapOf<Int, Parcelable?>()

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerViewBinding {
        val view = RecyclerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        view.root.apply {
            adapter = CompositeAdapter(delegateSelector {
                addDelegate(PromoAdapterDelegate(onClickAction = onClickAction))
            })
            layoutManager = com.valvinex.utils.createLayoutManager(
                lifecyclerOwner = lifecycleOwner,
                recyclerView = view.root,
                awaitActionFlow = MutableStateFlow(false),
                0,
                onVisibleItemsAction = { onVisibleItemsAction(it) }
            )
            addItemDecoration(ItemTagLookup(parent.context))
        }
        return view
    }

    override fun onBindWithPayloads(
        item: HorizontalPromoItem,
        binding: RecyclerViewBinding,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Hard cast that relies on onCreateViewHolder having installed a CompositeAdapter.
        val adapter = binding.root.adapter as CompositeAdapter
        adapter.submitList(item.data.items) {
            // Restoring inside the submitList callback ties it to the list update rather than to
            // the bind call. With no state saved for this position, the carousel keeps its default
            // scroll.
            val scrollState = scrollStates[position]
            if (scrollState != null) {
                val layoutManager = binding.root.layoutManager as? LinearLayoutManager
                layoutManager?.onRestoreInstanceState(scrollState)
            }
        }
    }

    override fun onViewRecycled(binding: RecyclerViewBinding, position: Int) {
        val layoutManager = binding.root.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            scrollStates[position] = layoutManager.onSaveInstanceState()
        }
    }
}
