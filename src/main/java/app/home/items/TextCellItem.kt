/*
 * Shows one string in a list row. It inflates TextViewTwoBinding and sets its label to the item's
 * data.
 */
package app.home.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.TextViewTwoBinding
import app.navigation.actions.StyleRes

class TextCellItem(
    override val data: String
) : BindingItem<TextViewTwoBinding>() {

    override val type: Int = StyleRes.text_cell_item

    /**
     * The Int hash is widened to Long before the addition, so equal strings always give equal
     * identifiers, for example two cells created with "Hi".
     */
    override var identifier = type.toLong() + data.hashCode()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TextViewTwoBinding {
        return TextViewTwoBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: TextViewTwoBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.label.text = data
    }

    companion object Factory {

        /**
         * Builds an item exactly like calling the constructor directly.
         */
        fun create(text: String): TextCellItem {
            return TextCellItem(text)
        }
    }
}
