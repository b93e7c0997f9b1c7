/*
 * Renders a labelled switch row from ClinicsWithSlotsFilterItemData. Bind sets the label and
 * checked state, then forwards each user toggle to the data's onCheckedChange. Unbind removes that
 * listener before the base class runs, so a recycled view stops reporting to this item.
 */
package clinic.items

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import databinding.InstantBookingBinding
import adapter.BindingItem
import clinics.navigation.ClinicsViewTypes
import com.valvinex.clinics.screens.clinic.list.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag

class InstantBookingItem(
    private val itemData: ClinicsWithSlotsFilterItemData
) : BindingItem<InstantBookingBinding>() {

    /**
     * Every row of this kind shares the constant id -1.
     */
    override var identifier: Long = -1

    override val type: Int = ClinicsViewTypes.INSTANT_BOOKING

    override val data: ClinicsWithSlotsFilterItemData
        get() = itemData

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): InstantBookingBinding {
        return InstantBookingBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: InstantBookingBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding) {
            instantBookingText.text = itemData.text
            // The state is applied before the new listener is attached, so restoring it here does
            // not call this item's callback.
            instantBookingSwitch.isChecked = itemData.isChecked
            // Only the new checked value reaches the callback; the button argument is ignored.
            instantBookingSwitch.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                itemData.onCheckedChange(isChecked)
            }

            root.setViewTestTag(UiIdentifier.InstantBooking)
            instantBookingIcon.setViewTestTag(CommonUiIdentifier.Icon)
            instantBookingText.setViewTestTag(CommonUiIdentifier.CheckboxText)
            instantBookingSwitch.setViewTestTag(CommonUiIdentifier.Checkbox)
        }
    }

    override fun unbindView(binding: InstantBookingBinding) {
        // Without this, a recycled switch could call this item's callback when the next item sets
        // its checked state.
        binding.instantBookingSwitch.setOnCheckedChangeListener(null)
        super.unbindView(binding)
    }
}
