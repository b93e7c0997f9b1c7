/*
 * Shows a specialty title in a checkable cell with no bottom divider, using SpecialtyItemData for
 * the text.
 */
package specialties

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.CheckableCellBinding
import com.valvinex.R
import adapter.BindingItem

class SpecialtyItem(
    override val data: SpecialtyItemData,
) : BindingItem<CheckableCellBinding>() {

    /**
     * Every SpecialtyItem has identifier -1, so items cannot be told apart by it.
     */
    override var identifier: Long = -1L

    override val type: Int = R.layout.checkable_cell

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CheckableCellBinding {
        return CheckableCellBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: CheckableCellBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.cell.title = data.title
        binding.cell.showBottomDivider = false
        // The check mark mirrors the cell view's own isSelected state, not anything in data.
        binding.cell.setChecked(binding.cell.isSelected)
    }
}
