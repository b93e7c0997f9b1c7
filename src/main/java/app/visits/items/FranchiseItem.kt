/*
 * Builds a section header row that shows the section title plus at most one payment indicator. The
 * branches are checked in a fixed order: a franchise view when the patient is expected to pay,
 * then a company-paid chip, then a patient-paid chip, and otherwise nothing. Every branch sets
 * both the chip and the franchise view, so a recycled row never keeps the last row's state.
 */
package app.visits.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.ChipHeaderBinding
import app.visits.models.RegistryRecordSection
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.components.extensions.getViewContext
import com.valvinex.franchise.views.ServiceTypeMapper
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import adapter.BindingItem
import resources.ImageRes
import resources.IdRes
import resources.StringRes

class FranchiseItem(override val data: RegistryRecordSection) : BindingItem<ChipHeaderBinding>() {

	val itemData get() = data

	override val type: Int get() = IdRes.itemFranchise

	/**
	 * Every instance gets the same identifier, -1.
	 */
	override var identifier = -1L

	override fun bindView(binding: ChipHeaderBinding, payloads: List<Any>) {
		super.bindView(binding, payloads)

		binding.header.title = itemData.title

		when {
			// Order decides the case: with sumExpectedFromPatient 0, sumCompanyPaid 50 and
			// sumPatientPaid 20, the company chip wins.
			itemData.sumExpectedFromPatient > 0F -> {
				binding.chip.isVisible = false
				// The franchise is truncated before the check, so 0.7 becomes 0 and the franchise
				// view is hidden.
				val franchise = itemData.franchise?.takeIf { it.toInt() > 0 }
				binding.franchise.isVisible = franchise != null
				if (franchise != null) {
					val franchiseValue = franchise.toInt()
					binding.franchise.setFranchises {
						addFranchise(ServiceTypeMapper.toFranchiseType(itemData.serviceType), franchiseValue)
					}
				}
			}
			itemData.sumCompanyPaid > 0F -> {
				binding.chip.isVisible = true
				binding.chip.chipBackgroundColor = binding.getViewContext().resolveColorStateListAttr(ImageRes.companyPaidChipColor)
				binding.chip.text = binding.getViewContext().getString(StringRes.companyPaidChipText)
				binding.franchise.isVisible = false
			}
			itemData.sumPatientPaid > 0F -> {
				binding.chip.isVisible = true
				binding.chip.chipBackgroundColor = binding.getViewContext().resolveColorStateListAttr(ImageRes.patientPaidChipColor)
				binding.chip.text = binding.getViewContext().getString(StringRes.patientPaidChipText)
				binding.franchise.isVisible = false
			}
			else -> {
				binding.chip.isVisible = false
				binding.franchise.isVisible = false
			}
		}

		binding.header.setViewTestTag(CommonUiIdentifier.TextSubtitle)
		binding.chip.setViewTestTag(CommonUiIdentifier.Badge)
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = ChipHeaderBinding.inflate(inflater, parent, false)
}
