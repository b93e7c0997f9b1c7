/*
 * Builds a service row that shows a title, an on-hold label for frozen records, and a checkbox
 * when the item is selectable. The price is coloured by who pays, and a struck-through total
 * appears when it is larger than the shown price. createBinding sets the strike-through once per
 * inflated view, so bindView only sets the total's text and visibility.
 */
package app.visits.items

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.CheckBoxItemBinding
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.components.extensions.getViewContext
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.formatCurrency
import com.valvinex.visits.screens.visits.details.UiIdentifier
import adapter.BindingItem
import resources.IdRes
import resources.ImageRes

class ServiceItem(override val data: RegistryRecordItemData) : BindingItem<CheckBoxItemBinding>() {

	val itemData get() = data

	override val type: Int get() = IdRes.itemService

	/**
	 * Every instance gets the same identifier, -1.
	 */
	override var identifier = -1L

	override fun bindView(binding: CheckBoxItemBinding, payloads: List<Any>) {
		super.bindView(binding, payloads)

		binding.title.setText(itemData.title)
		binding.onHold.isVisible = itemData.record.isFrozen
		binding.check.isVisible = isSelectable
		binding.check.isChecked = isSelected
		// Priority order: expectedFromPatient above zero wins, then companyPaid; otherwise
		// patientPaid is shown even when it is zero.
		when {
			itemData.record.expectedFromPatient > 0F -> {
				binding.price.setTextColor(binding.getViewContext().resolveColorAttr(ImageRes.expectedPriceColor))
				binding.price.setText(itemData.record.expectedFromPatient.formatCurrency())
				// Example: a total of 100 with 30 expected shows 30 beside a struck-out 100; a
				// total of 30 hides it.
				binding.totalPrice.isVisible = itemData.record.totalPrice > itemData.record.expectedFromPatient
				binding.totalPrice.setText(itemData.record.totalPrice.formatCurrency())
			}
			itemData.record.companyPaid > 0F -> {
				binding.price.setTextColor(binding.getViewContext().resolveColorAttr(ImageRes.companyPaidPriceColor))
				binding.price.setText(itemData.record.companyPaid.formatCurrency())
				// Company-paid rows never show a total.
				binding.totalPrice.isGone = true
			}
			else -> {
				binding.price.setTextColor(binding.getViewContext().resolveColorAttr(ImageRes.patientPaidPriceColor))
				binding.price.setText(itemData.record.patientPaid.formatCurrency())
				binding.totalPrice.isVisible = itemData.record.totalPrice > itemData.record.patientPaid
				binding.totalPrice.setText(itemData.record.totalPrice.formatCurrency())
			}
		}

		// Frozen records get the company-paid colour whichever branch ran, so this must stay after
		// the when.
		if (itemData.record.isFrozen) binding.price.setTextColor(binding.getViewContext().resolveColorAttr(ImageRes.companyPaidPriceColor))

		binding.root.setViewTestTag(UiIdentifier.VisitServices)
		binding.title.setViewTestTag(UiIdentifier.TextServiceTitle)
		binding.onHold.setViewTestTag(UiIdentifier.TextOnHold)
		binding.check.setViewTestTag(CommonUiIdentifier.Checkbox)
		binding.price.setViewTestTag(UiIdentifier.TextServicePrice)
		binding.totalPrice.setViewTestTag(UiIdentifier.TextServiceTotalPrice)
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CheckBoxItemBinding {
		val binding = CheckBoxItemBinding.inflate(inflater, parent, false)
		// Strike-through is applied once at inflation and kept across rebinds.
		binding.totalPrice.paintFlags = binding.totalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
		return binding
	}
}
