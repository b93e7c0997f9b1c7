/*
 * Renders a VisitItem as a franchise card in a delegate-based adapter: creating a view holder
 * inflates the binding, binding fills texts, visibility and badges from the item's data, and
 * recycling clears the texts and franchise view. Clicks are not handled here but forwarded through
 * the two constructor callbacks, one for the whole card and one for the surcharge badge. An online
 * visit shows the online container and hides both the clinic title and the franchise view.
 */
package com.valvinex.legacyMainScreen.screens.main.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.components.extensions.viewContext
import com.valvinex.franchise.views.BadgeInfo
import com.valvinex.mainScreen.screens.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import app.ui.bindings.FranchiseCardBinding
import app.datetime.formatDayAndTime
import app.booking.slots.PriceInfo
import resources.R

internal class VisitItemDelegate(
    private val onVisitClickAction: (VisitItem) -> Unit,
    private val onSurchargeClickAction: (PriceInfo, String) -> Unit,
) : AdapterDelegate<VisitItem, FranchiseCardBinding>() {

    override val itemClass: Class<*> = VisitItem::class.java

    override fun onCreateViewHolder(parent: ViewGroup): FranchiseCardBinding {
        return FranchiseCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onBindWithPayloads(
        item: VisitItem,
        binding: FranchiseCardBinding,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val isOnline = item.id.isOnline

        with(binding) {
            dateTimeTextView.apply {
                val dateTime = item.id.dateTime
                // formatDayAndTime needs a Context; a null dateTime leaves the text null and hides
                // the view.
                text = dateTime?.let { dateTime.formatDayAndTime(binding.viewContext) }
                isVisible = dateTime != null
            }

            // Both a null and an empty title fall back to the default specialty string from
            // resources.
            specialtyTextView.text = item.id.specialtyTitle
                ?.takeIf { it.isNotEmpty() }
                ?: binding.viewContext.getString(R.string.default_specialty_title)

            with(clinicTitleTextView) {
                text = item.id.clinicTitle
                isVisible = !isOnline
            }

            onlineVisitContainer.isVisible = isOnline
            priceText.text = item.id.doctor

            with(franchiseView) {
                setFranchises {
                    item.id.run {
                        // The start badge is added before setData and before any surcharge badge.
                        if (hasGp) {
                            //Изначально нужно показать старт бейдж
                            addCustomBadge(BadgeInfo.DefaultStartBadge())
                        }

                        // A null franchiseList is passed on as an empty list.
                        setData(
                            franchises.franchiseList ?: emptyList(),
                            franchises.primaryInfo,
                            franchises.secondaryInfo,
                            franchises.extraInfo,
                        )
                        val surcharge = item.id.surcharge
                        // A surcharge turns on the free badge and adds a text badge showing the
                        // surcharge string.
                        if (surcharge != null) {
                            enableFreeBadge()
                            addCustomBadge(
                                BadgeInfo.TextBadge(
                                    text = surcharge,
                                    onBadgeClicked = {
                                        item.id.price?.let {
                                            onSurchargeClickAction.invoke(it, surcharge)
                                        }
                                    },
                                )
                            )
                        }
                    }
                }

                isVisible = !isOnline
            }

            // Set again on every bind so the listener captures the item of the current position.
            root.setOnClickListener {
                onVisitClickAction.invoke(item)
            }

            root.setViewTestTag(UiIdentifier.WidgetVisit)
            dateTimeTextView.setViewTestTag(CommonUiIdentifier.TextDatetime)
            specialtyTextView.setViewTestTag(CommonUiIdentifier.TextTitle)
            clinicTitleTextView.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        }
    }

    /**
     * Texts are cleared and the franchise view refreshed so a reused card keeps nothing from its
     * previous visit; visibility and the click listener are not reset here because every bind sets
     * them again.
     */
    override fun onViewRecycled(binding: FranchiseCardBinding, position: Int) {
        with(binding) {
            dateTimeTextView.text = null
            specialtyTextView.text = null
            clinicTitleTextView.text = null
            priceText.text = null
            franchiseView.refresh()
        }
    }
}
