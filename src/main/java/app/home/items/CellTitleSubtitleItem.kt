/*
 * Renders a cell view with a title and an optional subtitle from CellTitleSubtitleItemData. The
 * chevron and bottom divider are always hidden.
 */
package app.home.items

import app.binding2.CellTitleSubtitleBinding2
import app.navigation.actions.StyleRes
import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup

class CellTitleSubtitleItem(
    override val data: CellTitleSubtitleItemData
) : BindingItem<CellTitleSubtitleBinding2>() {

    override val type: Int = StyleRes.cellTitleSubtitle
    /**
     * The identifier is the type plus the data's hash. For example, type 7 with a data hash of 100
     * gives 107, and equal data always gives the same value.
     */
    override var identifier = type.toLong() + data.hashCode()

    override fun bindView(binding: CellTitleSubtitleBinding2, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding.cellView) {
            title = data.title
            subtitle = data.subtitle
            showShevron = false
            showBottomDivider = false
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CellTitleSubtitleBinding2 {
        return CellTitleSubtitleBinding2.inflate(inflater, parent!!, false)
    }
}
