/*
 * Wires clicks on ButtonItem rows to a callback. It finds the MaterialButton inside the
 * FrameLayout that ButtonItem.createBinding builds, and hands the clicked item's ButtonItemData to
 * onClickAction.
 */
package app.home.items

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import adapter.BindingItem
import holders.ViewBindingHolder as BindingHolder
import hooks.ClickHook

class ButtonClickHook(
    private val onClickAction: (ButtonItemData) -> Unit,
) : ClickHook() {

    /**
     * Returns the view that receives the click, or null when the holder, root or first child does
     * not match ButtonItem's layout.
     */
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? = findButton(viewHolder)

    override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<BindingItem<*>>, item: BindingItem<*>) {
        // Clicks on rows that are not ButtonItem are ignored.
        if (item is ButtonItem) onClickAction(item.data)
    }

    private fun findButton(viewHolder: RecyclerView.ViewHolder): MaterialButton? {
        return when (viewHolder) {
            is BindingHolder<*> -> {
                when (val root = viewHolder.binding.root) {
                    is FrameLayout -> {
                        // Only child index 0 is checked, because ButtonItem adds exactly one
                        // child.
                        if (root.getChildAt(0) is MaterialButton) {
                            root.getChildAt(0) as MaterialButton
                        } else {
                            null
                        }
                    }

                    else -> null
                }
            }

            else -> null
        }
    }
}
