package com.valvinex.adapterdelegate

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.itemanimators.AlphaInAnimator

/**
 * Convenience function to set up [RecyclerView] and build a [ConcatAdapter].
 *
 * Sets up [ItemTagLookup] for proper [AdapterItem] tag handling,
 * the item animator and the layout manager of [RecyclerView].
 *
 * @param lifecycleOwner Activity or fragment, under which lifecycle the recycler view should work.
 * @param recyclerView Target recycler view.
 * @param layoutManager Optional layout manager.
 * @param delegatesManager Mapper Callback with [DelegatesManager].
 * @param configure Builder Callback with [AdapterDelegateBuilder].
 *
 * @return Adapter built by [AdapterDelegateBuilder].
 */

inline fun createAdapter(
    lifecycleOwner: LifecycleOwner,
    recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager = LinearLayoutManager(
        recyclerView.context,
    ),
    delegatesManager: DelegatesManager,
    configure: AdapterDelegateBuilder.() -> Unit,
): ConcatAdapter {
    // Each call adds another ItemTagLookup decoration, so repeated calls on one RecyclerView stack
    // them.
    recyclerView.addItemDecoration(ItemTagLookup(recyclerView.context))
    with(recyclerView) {
        itemAnimator = AlphaInAnimator()
        // this. is needed because the layoutManager parameter shadows the RecyclerView property
        // inside with.
        this.layoutManager = layoutManager
    }
    val builder = AdapterDelegateBuilder(
        lifecycleOwner = lifecycleOwner,
        delegatesMapper = delegatesManager,
    )

    // The block fills the builder before build() runs, so everything registered in it is part of
    // the returned ConcatAdapter.
    configure.invoke(builder)


    return builder.build()
}

/**
 * Creates a [DelegatesManager] and fills it with delegates in [block].
 */

inline fun delegateSelector(block: DelegatesManager.() -> Unit): DelegatesManager {
    val manager = DelegatesManager()
    // The block runs with the manager as receiver, and the filled manager is returned.
    manager.apply { block(manager) }
    return manager
}
