package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.items.AbstractItem
import holders.ViewBindingHolder

/**
 * A FastAdapter list item whose row is a view binding: createBinding makes the row, bindView fills
 * it. An item may carry the data it shows (data), and a gap above its row (setSpacing, in dp).
 */
abstract class BindingItem<VB : ViewBinding> : AbstractItem<ViewBindingHolder<VB>>() {

    open val data: Any? get() = null

    private var spacingDp = 0

    private var levelDp: Int? = null

    fun getItemData(): Any? = data

    fun setSpacing(dp: Int) {
        spacingDp = dp
    }

    /** A gap before its row in a horizontal list, in dp. */
    fun setLevel(dp: Int) {
        levelDp = dp
    }

    override val layoutRes: Int get() = 0

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    open fun bindView(binding: VB, payloads: List<Any>) {}

    open fun unbindView(binding: VB) {}

    override fun bindView(holder: ViewBindingHolder<VB>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = (spacingDp * holder.itemView.resources.displayMetrics.density).toInt()
            levelDp?.let { dp -> it.marginStart = (dp * holder.itemView.resources.displayMetrics.density).toInt() }
        }
        bindView(holder.binding, payloads)
    }

    override fun unbindView(holder: ViewBindingHolder<VB>) {
        super.unbindView(holder)
        unbindView(holder.binding)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View =
        createBinding(LayoutInflater.from(ctx), parent).root

    override fun getViewHolder(parent: ViewGroup): ViewBindingHolder<VB> =
        ViewBindingHolder(createBinding(LayoutInflater.from(parent.context), parent))

    @Suppress("UNCHECKED_CAST")
    override fun getViewHolder(v: View): ViewBindingHolder<VB> =
        error("${this::class.java.simpleName} makes its rows from a binding, not from a view")
}
