/*
 * Renders one clinic row in a list from a ClinicItemData. The binding is inflated without
 * attaching to the parent, and each bind copies title, type text, rating, metro stations,
 * franchise badges and the network-only badge into the views. Optional parts follow the data: null
 * or empty values hide their views. Views are then tagged for UI tests, and the row's list id
 * comes from the clinic's UUID.
 */
package clinic.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import databinding.ClinicItemBinding
import adapter.BindingItem
import metro.hasStations
import metro.toStationItems
import clinics.navigation.ClinicsStrings
import clinics.navigation.ClinicsViewTypes
import clinics.navigation.MapIconResources
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.clinics.screens.clinic.list.items.UiIdentifier
import com.valvinex.components.extensions.getViewContext
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import androidx.appcompat.content.res.AppCompatResources
import java.util.UUID

class ClinicItem(
    private val itemData: ClinicItemData
) : BindingItem<ClinicItemBinding>() {

    /**
     * Takes the upper 64 bits of the clinic UUID as the list id, so two clinics sharing those bits
     * would share an id. UUID.fromString throws IllegalArgumentException when uuid is not in UUID
     * form.
     */
    override var identifier: Long = UUID.fromString(itemData.clinic.uuid).mostSignificantBits

    override val type: Int = ClinicsViewTypes.CLINIC

    override val data: ClinicItemData
        get() = itemData

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ClinicItemBinding {
        return ClinicItemBinding.inflate(inflater, parent, false).apply {
            // Both texts start blank, so nothing from the layout shows before the first bind.
            clinicTitleTextView.text = ""
            polyStomatTextView.text = ""
        }
    }

    override fun bindView(binding: ClinicItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding) {
            clinicTitleTextView.text = itemData.clinic.title

            // Null and empty collapse to null, so the view is hidden and its text cleared in one
            // rule.
            val checkLastStr = itemData.clinicFranchises.polyStomatText.takeIf { !it.isNullOrEmpty() }
            polyStomatTextView.isVisible = checkLastStr != null
            polyStomatTextView.text = checkLastStr

            // The divider and the rating appear or hide together, keyed only on whether a rating
            // string exists.
            infoDivider.isVisible = itemData.rating != null
            rating.isVisible = itemData.rating != null
            rating.text = itemData.rating

            metroStationsView.isVisible = itemData.clinic.metroStations.hasStations()
            metroStationsView.data = itemData.clinic.metroStations.toStationItems()

            // A null badge list becomes empty; the custom badge is added after setData, and only
            // when badgeInfo is present.
            franchises.setFranchises {
                setData(
                    franchiseBadges = itemData.clinicFranchises.franchiseBadges ?: listOf(),
                    serviceUuid = itemData.clinicFranchises.serviceUuid,
                    visitDateTime = itemData.clinicFranchises.visitDateTime,
                    analyticScreenName = itemData.clinicFranchises.analyticScreenName
                )
                itemData.badgeInfo?.let { addCustomBadge(it) }
            }

            onlyValviNex.isVisible = itemData.clinic.isOnlyInNetwork
            // The badge text is formatted with DefaultLabels.label, and its start-side icon is set
            // on every bind whether or not the badge is visible.
            onlyValviNex.text = getViewContext().resources.getString(
                ClinicsStrings.BEST_DOCTOR_BADGE,
                DefaultLabels.label
            )
            onlyValviNex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    getViewContext(),
                    MapIconResources.BEST_DOCTOR_ICON
                ),
                null,
                null,
                null
            )

            root.setViewTestTag(UiIdentifier.Clinic)
            clinicTitleTextView.setViewTestTag(UiIdentifier.TextClinicTitle)
            polyStomatTextView.setViewTestTag(UiIdentifier.TextClinicType)
            onlyValviNex.setViewTestTag(UiIdentifier.BadgeValviNex)
            rating.setViewTestTag(UiIdentifier.TextRating)
            metroStationsView.setViewTestTag(CommonUiIdentifier.BadgeMetroStation)
        }
    }
}
