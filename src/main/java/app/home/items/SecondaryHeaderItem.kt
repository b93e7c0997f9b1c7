/*
 * Inflates a secondary header row and copies the title and the optional text color from
 * SecondaryHeaderItemData into the binding's header view.
 */
package app.home.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.SecondaryHeaderBinding
import app.navigation.actions.StyleRes

class SecondaryHeaderItem(
    override val data: SecondaryHeaderItemData,
) : BindingItem<SecondaryHeaderBinding>() {

    /**
     * The view type is fixed, so all instances share recycled views.
     */
    override val type: Int = StyleRes.secondary_header_item

    /**
     * Every instance reports the same identifier, -1.
     */
    override var identifier: Long = -1

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SecondaryHeaderBinding {
        return SecondaryHeaderBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: SecondaryHeaderBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        with(binding.header) {
            // The data is bound again on every bind, so a recycled view shows the current item's
            // text.
            title = data.text
            textColor = data.textColor
        }
    }
}
