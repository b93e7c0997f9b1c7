/*
 * Turns one visit-history record into a list row by binding a VisitInHistoryItemData to
 * FranchiseItemBinding. createBinding inflates the row with empty texts, bindView fills every view
 * on each bind, and unbindView clears the clinic logo. The payments value decides whether the row
 * shows a coloured price chip, franchise badges, or neither. A surcharge badge click is passed
 * back through the onSurchargeClick callback as a PriceInfo and its text.
 */
package visithistory

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.booking.slots.PriceInfo
import app.databinding.FranchiseItemBinding
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.components.extensions.getViewContext
import com.valvinex.franchise.views.BadgeInfo
import com.valvinex.franchise.views.FranchisesStateHolder
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.visits.screens.visits.items.UiIdentifier
import app.image.loader.clearImage
import app.image.loader.loadGlideImage
import resources.R
import visithistory.VisitInHistoryItemData.VisitPrice

internal class VisitHistoryItem(
    override val data: VisitInHistoryItemData,
    private val onSurchargeClick: (PriceInfo, String) -> Unit
) : BindingItem<FranchiseItemBinding>() {

    /**
     * Every instance reports the same file-level viewType, so all rows of this kind share one view
     * type.
     */
    override val type: Int = viewType
    /**
     * The id is derived from the data's hashCode, so two items with equal data get the same
     * identifier.
     */
    override var identifier: Long = data.hashCode().toLong()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FranchiseItemBinding = FranchiseItemBinding.inflate(inflater, parent, false)
        .apply {
            // A freshly inflated row holds no stale text until bindView fills these views.
            dateTimeTextView.text = ""
            clinicTitleTextView.text = ""
            price.text = ""
        }

    override fun bindView(binding: FranchiseItemBinding, payloads: List<Any>) = with(binding) {
        super.bindView(binding, payloads)

        dateTimeTextView.text = data.visitDate
        clinicTitleTextView.text = data.clinicTitle
        // Online visits hide the clinic title and show the footer chip instead, so exactly one of
        // the two is visible.
        clinicTitleTextView.isGone = data.isOnline
        footer.root.isVisible = data.isOnline

        // The placeholder stays visible until the clinic photo is loaded.
        clinicLogo.clearImage()
        clinicLogo.setImageDrawable(
            ContextCompat.getDrawable(getViewContext(), R.drawable.clinic_logo_placeholder)
        )
        // When clinicPhoto is null no load starts and the placeholder set above stays.
        data.clinicPhoto?.let { clinicLogo.loadGlideImage(it, R.drawable.clinic_logo_placeholder) }

        // At most one of the price chip and the franchises view is visible: RealPrice shows the
        // chip, Franchise shows the badges, and null hides both.
        when (val payments = data.payments) {
            is VisitPrice.RealPrice -> {
                price.isVisible = true
                franchises.isGone = true
                price.chipBackgroundColor =
                    getViewContext().resolveColorStateListAttr(payments.colorAttr)
                price.text = payments.value
            }

            is VisitPrice.Franchise -> {
                price.isGone = true
                franchises.isVisible = true
                // The builder is filled by fillFranchises, whose cast of payments to Franchise
                // holds because it is only reached from this branch.
                franchises.setFranchises { fillFranchises(this) }
            }

            null -> {
                price.isGone = true
                franchises.isGone = true
            }
        }

        onHold.isVisible = data.isFrozen

        header.textViewFirstDocumentTitle.text = data.firstDocumentTitle
        // The header is shown only when there is a first document title.
        header.root.isVisible = data.firstDocumentTitle != null
        header.textViewExtraDocumentsCount.text =
            data.extraDocumentsCount?.let { getViewContext().getString(R.string.extra_documents_count, it) }
        // The mapper sets extraDocumentsCount to null unless there are at least two documents, so
        // for one document only the title shows.
        header.textViewExtraDocumentsCount.isGone = data.extraDocumentsCount == null

        dateTimeTextView.setViewTestTag(UiIdentifier.TextVisitDateTime)
        price.setViewTestTag(UiIdentifier.TextVisitPrice)
        clinicTitleTextView.setViewTestTag(UiIdentifier.TextClinicTitle)
        clinicLogo.setViewTestTag(UiIdentifier.ImageClinicLogo)
        footer.root.setViewTestTag(CommonUiIdentifier.ChipOnline)
    }

    private fun fillFranchises(builder: FranchisesStateHolder.ResultBuilder) {
        // The cast relies on bindView calling this only when payments is a Franchise.
        val paymentsData = data.payments as VisitPrice.Franchise

        with(paymentsData) {
            // A null franchiseList becomes an empty badge list, and the other three fields pass
            // through unchanged.
            builder.setData(
                franchiseBadges = franchises.franchiseList.orEmpty(),
                serviceUuid = franchises.primaryInfo,
                visitDateTime = franchises.secondaryInfo,
                analyticScreenName = franchises.extraInfo
            )

            // A surcharge text turns on the free badge; a clickable surcharge badge is added only
            // when price is also present, so with a null price only the free badge appears.
            if (surcharge != null) {
                builder.enableFreeBadge()
                price?.let { priceInfo ->
                    builder.addCustomBadge(
                        badge = BadgeInfo.TextBadge(text = surcharge) {
                            invokeSurcharge(priceInfo, surcharge)
                        }
                    )
                }
            }
        }
    }

    private fun invokeSurcharge(priceInfo: PriceInfo, text: String) {
        onSurchargeClick.invoke(priceInfo, text)
    }

    /**
     * The logo is cleared when the row is unbound, so a reused view does not show the previous
     * visit's image.
     */
    override fun unbindView(binding: FranchiseItemBinding) {
        super.unbindView(binding)
        binding.clinicLogo.clearImage()
    }
}

/**
 * The view type is the resource id of the visit-history item.
 */
private val viewType = R.id.item_visit_in_history
