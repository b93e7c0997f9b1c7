package specialties

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.CheckableCellBinding
import app.navigation.actions.StyleRes
import adapter.BindingItem

class SpecialtyItem(
    override val data: SpecialtyItemData,
) : BindingItem<CheckableCellBinding, SpecialtyItemData>() {

    /**
     * Every specialty shares the id -1, so the id never tells items apart.
     */
    override var dataId: Long = -1L

    override val type: Int = StyleRes.SPECIALTY

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): CheckableCellBinding {
        return CheckableCellBinding.inflate(inflater, parent, false)
    }

    override fun bind(binding: CheckableCellBinding, payloads: List<Any>) {
        super.bind(binding, payloads)

        binding.cell.setTitle(data.title)
        binding.cell.setShowBottomDivider(false)
        // The checked state comes from the view's own selection, not from data.
        binding.cell.setChecked(binding.cell.isSelected)
    }
}
