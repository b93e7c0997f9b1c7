/*
 * Header item that fills the same header view as PrimaryHeaderAdapterDelegate directly from
 * PrimaryHeaderItemData. It resolves the show-all label resource through the view's context.
 */
package app.home.items

import app.binding2.PrimaryHeaderBinding
import app.navigation.actions.StyleRes
import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup

class PrimaryHeaderItem(
    override val data: PrimaryHeaderItemData
) : BindingItem<PrimaryHeaderBinding>() {
    override val type: Int = StyleRes.primaryHeader
    /**
     * The identifier is the type plus the data hash, so equal data gives equal identifiers.
     * Because the data class hash includes onShowAllClick, a different callback instance can
     * change it.
     */
    override var identifier: Long = type.toLong() + data.hashCode()

    override fun bindView(binding: PrimaryHeaderBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding.headerView) {
            title = data.text
            description = data.description
            showAllCounter = data.showAllCounter
            showAllText = context.getString(data.showAllText)
            onShowAllClick = data.onShowAllClick
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        PrimaryHeaderBinding.inflate(inflater, parent, false)
}
