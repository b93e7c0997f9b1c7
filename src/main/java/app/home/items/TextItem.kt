/*
 * Shows a single string in the label of TextViewOneBinding.
 */
package app.home.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.TextViewOneBinding
import app.navigation.actions.StyleRes

class TextItem(
    override val data: String
) : BindingItem<TextViewOneBinding>() {

    override val type: Int = StyleRes.text_item

    /**
     * Every TextItem reports -1 here, unlike TextCellItem, which derives its identifier from the
     * text.
     */
    override var identifier = -1L

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): TextViewOneBinding {
        return TextViewOneBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: TextViewOneBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.label.text = data
    }
}
