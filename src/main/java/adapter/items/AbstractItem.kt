/*
 * Holds an item's identifier, selection, enabled and selectable flags and an optional parent, each
 * exposed through the overrides. The override taking a holder and payloads copies the selection
 * flag onto the holder's item view. The other holder overrides do nothing, and the one returning
 * Boolean always gives false. Equality and hash code depend only on runtime class and identifier.
 */
package adapter.items

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.h_2
import com.mikepenz.fastadapter.k_2

public abstract class AbstractItem : h_2 {
    private var parent: k_2? = null
    private var selected = false
    /**
     * -1 stays until k is called, so two unset items of one class compare equal.
     */
    private var identifier: Long = -1
    private var enabled = true
    private var selectable = true

    override fun b(): Long = identifier

    override fun k(identifier: Long) {
        this.identifier = identifier
    }

    override fun isSelected(): Boolean = selected

    public fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    override fun c(selected: Boolean) {
        this.selected = selected
    }

    override fun isEnabled(): Boolean = enabled

    override fun f(): k_2? = parent

    override fun i(): Boolean = selectable

    override fun l(holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        with(holder.itemView) {
            setSelected(this@AbstractItem.isSelected())
        }
    }

    override fun a(holder: RecyclerView.ViewHolder) { }

    override fun e(holder: RecyclerView.ViewHolder) { }

    override fun g(holder: RecyclerView.ViewHolder) { }

    override fun h(holder: RecyclerView.ViewHolder): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Checking runtime classes keeps items of different subclasses that share an identifier
        // unequal.
        if (this.javaClass != other.javaClass) return false

        return b() == (other as? AbstractItem)?.b()
    }

    override fun hashCode() = b().hashCode()
}
