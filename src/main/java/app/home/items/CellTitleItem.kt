package app.home.items

import app.binding2.ConstraintTwoTextBinding
import app.navigation.actions.StyleRes
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.components.extensions.getViewContext
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup

class CellTitleItem(
    override val data: CellTitleDetailData
) : BindingItem<ConstraintTwoTextBinding>() {

    override val type: Int = StyleRes.cellTitle

    /**
     * Every instance shares -1L, so the identifier never tells two title cells apart.
     */
    override var identifier: Long = -1L

    override fun bindView(binding: ConstraintTwoTextBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding) {
            // The color comes from a theme attribute resolved against this view's context, so it
            // follows the current theme; both texts use the same attribute.
            title.setTextColor(getViewContext().resolveColorAttr(data.textAttrColorRes))
            title.text = data.title

            rightText.setTextColor(getViewContext().resolveColorAttr(data.textAttrColorRes))
            rightText.text = data.rightText

            binding.title.setViewTestTag(CommonUiIdentifier.CellTitle)
            binding.rightText.setViewTestTag(CommonUiIdentifier.CellText)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ConstraintTwoTextBinding {
        return ConstraintTwoTextBinding.inflate(inflater, parent, false)
    }
}
