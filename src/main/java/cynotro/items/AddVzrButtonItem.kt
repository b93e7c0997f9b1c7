package cynotro.items

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import binding2.SingleButtonBinding
import com.valvinex.R
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary

/** Whom the button issues a policy for, and its text. */
class AddVzrButtonItemData(val beneficiary: CynoTroBeneficiary, val text: String)

/** The button under a beneficiary's title that issues a new travel policy for them. */
class AddVzrButtonItem(override val data: AddVzrButtonItemData) : BindingItem<SingleButtonBinding>() {

    override val type: Int = R.id.add_vzr_button_item

    override var identifier: Long = type.toLong() + data.beneficiary.ordinal

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SingleButtonBinding =
        SingleButtonBinding.bind(inflater.inflate(R.layout.single_button, parent, false))

    override fun bindView(binding: SingleButtonBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.fine.text = data.text
        // The row takes the click, so the list's click listener gets this item.
        binding.fine.isClickable = false
    }

    companion object {
        fun create(beneficiary: CynoTroBeneficiary, text: String) = AddVzrButtonItem(AddVzrButtonItemData(beneficiary, text))
    }
}
