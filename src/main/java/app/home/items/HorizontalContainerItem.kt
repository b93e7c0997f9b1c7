/*
 * Hosts a horizontally scrolling nested list inside one item of an outer list. Each holder owns an
 * inner ItemAdapter and a layout manager built with the view tree's LifecycleOwner and the shared
 * isLock flow, and it can show a skeleton placeholder. bindView gives the holder the current data
 * for callbacks, loads the inner items and restores saved scroll state. unbindView saves that
 * state, drops the callbacks and empties the adapter. Because states are kept in this item, keyed
 * by the holder's itemId, scroll position survives recycling.
 */
package app.home.items

import app.binding2.RecyclerViewBinding
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.utils.createLayoutManager
import com.valvinex.utils.extensions.applySkeleton
import com.valvinex.utils.extensions.createSkeletonConfig
import com.valvinex.utils.extensions.setItemLevels
import com.valvinex.utils.extensions.setItems
import com.valvinex.utils.extensions.setupRecyclerView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import holders.ViewBindingHolder as BindingViewHolder
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.BindingItem

class HorizontalContainerItem(
    override val data: HorizontalContainerItemData,
    private val isLock: MutableStateFlow<Boolean> = MutableStateFlow(false)
) : BindingItem<RecyclerViewBinding>() {

    override val type: Int = data.type
    /**
     * Taken from data.type alone, so containers of the same type get the same identifier.
     */
    override var identifier = type.toLong()

    /**
     * Holds layout manager states saved at unbind. An entry is read on the next bind of a holder
     * with the same itemId and replaced at each later unbind.
     */
    private val savedLayoutStates = mutableMapOf<Long, Parcelable?>()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        RecyclerViewBinding.inflate(inflater, parent, false)

    override fun getViewHolder(parent: ViewGroup): HorizontalContainerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        // The holder's layout manager needs a lifecycle owner. If the parent's view tree provides
        // none, this throws IllegalStateException.
        val lifecycleOwner = parent.findViewTreeLifecycleOwner() ?: error("LifecycleOwner is null")
        return HorizontalContainerViewHolder(
            binding,
            lifecycleOwner,
            isLock,
            data.skeletonLayoutId,
            data.cardCornerRadius
        )
    }

    override fun bindView(holder: BindingViewHolder<RecyclerViewBinding>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        if (holder !is HorizontalContainerViewHolder) return
        holder.setCallbacks(data)
        // Items are set before the saved state is restored, so the restored scroll position
        // applies to the list now shown.
        setItems(holder.itemAdapter, data.items.setItemLevels(spanSize))
        savedLayoutStates[holder.itemId]?.let {
            (holder.binding.list.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(
                it
            )
        }
    }

    override fun unbindView(holder: BindingViewHolder<RecyclerViewBinding>) {
        super.unbindView(holder)
        if (holder !is HorizontalContainerViewHolder) return
        val layoutManager = (holder.binding.list.layoutManager as? LinearLayoutManager)
        // The state is captured before the adapter is cleared below, while the layout manager
        // still reflects the displayed items.
        layoutManager?.let { savedLayoutStates[holder.itemId] = it.onSaveInstanceState() }
        // Dropping the data stops a recycled holder from sending clicks or visibility updates for
        // an item it no longer shows.
        holder.setCallbacks(null)
        holder.itemAdapter.clear()
    }

    companion object Factory {
        const val spanSize = 8
    }

    class HorizontalContainerViewHolder(
        binding: RecyclerViewBinding,
        private val lifecyclerOwner: LifecycleOwner,
        private val isLock: MutableStateFlow<Boolean>,
        skeletonLayoutId: Int?,
        cardCornerRadius: Float?
    ) : BindingViewHolder<RecyclerViewBinding>(binding) {

        val itemAdapter = ItemAdapter<BindingItem<*>>()
        private var callbacks: HorizontalContainerItemData? = null

        init {
            with(binding.list) {
                setupRecyclerView(
                    layoutManager = createLayoutManager(
                        lifecyclerOwner,
                        this,
                        isLock,
                        0
                    ) { visibleItems ->
                        notifyVisibleItems(visibleItems)
                    }
                )
                    .addAdapter(0, itemAdapter)
                    .onClickListener = ::notifyItemClick

                // The skeleton is set up only when the data names a layout for it. A null corner
                // radius keeps the config's default mask radius.
                skeletonLayoutId?.let {
                    val config = createSkeletonConfig(context)
                    config.maskCornerRadius = cardCornerRadius ?: config.maskCornerRadius
                    applySkeleton(
                        layoutResId = it,
                        config = config,
                        itemRectTransform = ::applyItemRect
                    )
                }
            }
        }

        fun setCallbacks(itemData: HorizontalContainerItemData?) {
            callbacks = itemData
        }

        private fun notifyVisibleItems(items: List<Any?>) {
            callbacks?.onVisibleItems?.invoke(items)
        }

        private fun notifyItemClick(
            view: View?,
            adapter: IAdapter<BindingItem<*>>,
            item: BindingItem<*>,
            position: Int
        ): Boolean {
            callbacks?.onClick?.invoke(item)
            // Returning true reports the click to FastAdapter as consumed.
            return true
        }

        private fun applyItemRect(rect: Rect) {
            // Gives each skeleton item rect a right side of spanSize (8) dp, converted to pixels,
            // with the other sides at zero.
            rect.set(0, 0, spanSize.dpToPxInt(), 0)
        }
    }

}
