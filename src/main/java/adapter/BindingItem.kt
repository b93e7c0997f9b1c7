package adapter

import android.content.Context
import androidx.annotation.DimenRes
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

    private var bottomDp = 0

    private var marginRes = 0

    /** The grid columns that its row spans. */
    var spanSize = 1
        private set

    fun getItemData(): Any? = data

    fun setSpacing(dp: Int) {
        spacingDp = dp
    }

    /** A gap before its row in a horizontal list, in dp. */
    fun setLevel(dp: Int) {
        levelDp = dp
    }

    fun withTopMargin(dp: Int) = apply { spacingDp = dp }

    fun withBottomMargin(dp: Int) = apply { bottomDp = dp }

    /** Margins on every side from a dimension resource; a gap set in dp wins on its side. */
    fun withMargin(@DimenRes res: Int) = apply { marginRes = res }

    fun spanSize(columns: Int) = apply { spanSize = columns }

    override val layoutRes: Int get() = 0

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    open fun bindView(binding: VB, payloads: List<Any>) {}

    open fun unbindView(binding: VB) {}

    override fun bindView(holder: ViewBindingHolder<VB>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            val density = holder.itemView.resources.displayMetrics.density
            if (marginRes != 0) holder.itemView.resources.getDimensionPixelSize(marginRes).let { m -> it.setMargins(m, m, m, m) }
            if (spacingDp != 0 || marginRes == 0) it.topMargin = (spacingDp * density).toInt()
            if (bottomDp != 0 || marginRes == 0) it.bottomMargin = (bottomDp * density).toInt()
            levelDp?.let { dp -> it.marginStart = (dp * density).toInt() }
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
