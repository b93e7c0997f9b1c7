/*
 * Extension helpers connect a RecyclerView to a FastAdapter built from several ItemAdapter
 * sections, each fed by a Kotlin Flow. setupRecyclerView creates and attaches the FastAdapter, and
 * the add functions then create one ItemAdapter per source, start collecting that source under the
 * given LifecycleOwner, and register the section. Each list a flow emits goes through
 * diffAndCollect, which computes a DiffUtil result on Dispatchers.Default and then applies it to
 * that section. The list helpers set levels and spacing so that the first item always gets zero.
 */
package com.valvinex.utils.extensions

import com.mikepenz.fastadapter.adapters.ItemAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvinex.base.extensions.repeatOnLifecycle
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import adapter.BindingItem
import items.NotificationsHidingScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

/**
 * Returns the new FastAdapter, so callers can chain the add functions onto it; the default layout
 * manager is a vertical LinearLayoutManager.
 */
fun RecyclerView.setupRecyclerView(layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)) =
    FastAdapter<BindingItem<*>>().apply {
        itemAnimator = com.mikepenz.itemanimators.AlphaInAnimator()
        this@setupRecyclerView.layoutManager = layoutManager
        this@setupRecyclerView.addOnScrollListener(NotificationsHidingScrollListener(context))
        adapter = this@apply
    }

fun FastAdapter<BindingItem<*>>.addFlowAdapters(lifecycleOwner: LifecycleOwner, vararg list: Flow<List<BindingItem<*>>>): FastAdapter<BindingItem<*>> {
    // Each flow gets its own ItemAdapter, and the sections are added in vararg order, so the items
    // of the first flow come first.
    val interceptingAdapters = list.map { flowList ->
        val adapter = ItemAdapter<BindingItem<*>>()
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            flowList.diffAndCollect(adapter)
        }
        adapter
    }
    addAdapters(interceptingAdapters)
    return this
}

fun FastAdapter<BindingItem<*>>.addFlowAdapter(
    position: Int,
    flowList: Flow<List<BindingItem<*>>>,
    lifecycleOwner: LifecycleOwner
): FastAdapter<BindingItem<*>> {
    val adapter = ItemAdapter<BindingItem<*>>()
    // Same wiring as addFlowAdapters, but the single section is inserted at position among the
    // existing adapters.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        flowList.diffAndCollect(adapter)
    }
    addAdapter(position, adapter)
    return this
}

fun FastAdapter<BindingItem<*>>.addLoadMoreAdapter(
    position: Int,
    isLoading: Flow<Boolean>,
    item: BindingItem<*>,
    lifecycleOwner: LifecycleOwner
): FastAdapter<BindingItem<*>> {
    val adapter = ItemAdapter<BindingItem<*>>()
    // True replaces the section with the one loading item and false empties it, so the item never
    // appears more than once.
    isLoading.collectWhenResumed(lifecycleOwner) { shouldLoadMore ->
        if (shouldLoadMore) adapter.setNewList(listOf(item))
        else adapter.clear()
    }
    addAdapter(position, adapter)
    return this
}

/**
 * For three items and level 2 the levels become 0, 2, 2, because the first item is reset after the
 * loop.
 */
fun List<BindingItem<*>>.setItemLevels(level: Int) = apply {
    forEach { it.setLevel(level) }
    firstOrNull()?.setLevel(0)
}

/**
 * For offset 8 over three items the spacing becomes 0, 8, 8, because the first item is reset after
 * the loop.
 */
fun List<BindingItem<*>>.setItemOffsets(offset: Int) = apply {
    forEach { it.setSpacing(offset) }
    firstOrNull()?.setSpacing(0)
}

suspend fun Flow<List<BindingItem<*>>>.diffAndCollect(adapter: ItemAdapter<BindingItem<*>>) {
    // An empty list is held back for 200 ms; a newer list arriving meanwhile replaces it
    mapLatest {
        if (it.isEmpty()) delay(200L)
        it
    }.flowOn(Dispatchers.Default).collectLatest { newList: List<BindingItem<*>> ->
        val oldList = FastAdapterDiffUtil.prepare(adapter, newList)
        val result = withContext(Dispatchers.Default) {
            // The final true turns on move detection, so reordered items are reported as moves.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                private val itemComparator = ItemDiffCallback()

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    itemComparator.hasSameId(
                        oldList[oldItemPosition],
                        newList[newItemPosition]
                    )

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    itemComparator.hasSameContent(
                        oldList[oldItemPosition],
                        newList[newItemPosition]
                    )

                override fun getNewListSize() = newList.size
                override fun getOldListSize() = oldList.size
                // Only called for items with the same id but different content; the non-null
                // payload lets rows rebind in part.
                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = true
            }, true)
        }
        FastAdapterDiffUtil.postCalculate(adapter, newList)
        FastAdapterDiffUtil.set(adapter, result)
    }
}

/**
 * Unlike diffAndCollect, this computes the diff on the calling thread and does not cancel earlier
 * updates.
 */
fun setItems(adapter: ItemAdapter<BindingItem<*>>, items: List<BindingItem<*>>) {
    FastAdapterDiffUtil.set(adapter, items, ItemDiffCallback())
}
