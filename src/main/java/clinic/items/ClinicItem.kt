package clinic.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import databinding.ClinicItemBinding
import adapter.BindingItem
import metro.hasStations
import metro.mapStations
import clinics.navigation.ClinicsStrings
import clinics.navigation.ClinicsViewTypes
import clinics.navigation.MapIconResources
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.clinics.screens.clinic.list.items.UiIdentifier
import com.valvinex.components.extensions.getViewContext
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import g.a_2
import java.util.UUID

class ClinicItem(
    private val data: ClinicItemData
) : BindingItem<ClinicItemBinding>() {

    /**
     * The id is the high 64 bits of the clinic uuid, so an unparsable uuid throws at construction,
     * and two uuids sharing high bits collide.
     */
    override var itemId: Long = UUID.fromString(itemData.clinic.uuid).mostSignificantBits

    override val type: Int = ClinicsViewTypes.CLINIC

    override val itemData: ClinicItemData
        get() = data

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ClinicItemBinding {
        // Texts are cleared at inflation so a new view shows nothing until bind fills it.
        return ClinicItemBinding.inflate(inflater, parent, false).apply {
            clinicTitleTextView.text = ""
            polyStomatTextView.text = ""
        }
    }

    override fun bind(binding: ClinicItemBinding, payloads: MutableList<Any>) {
        super.bind(binding, payloads)
        with(binding) {
            clinicTitleTextView.text = itemData.clinic.title

            // Both null and empty text hide the type label rather than leaving a blank line.
            val checkLastStr = itemData.clinicFranchises.polyStomatText.takeIf { !it.isNullOrEmpty() }
            polyStomatTextView.isVisible = checkLastStr != null
            polyStomatTextView.text = checkLastStr

            // The divider shows only with the rating, so no stray separator appears without one.
            infoDivider.isVisible = itemData.rating != null
            rating.isVisible = itemData.rating != null
            rating.text = itemData.rating

            metroStationsView.isVisible = itemData.clinic.metroStations.hasStations()
            metroStationsView.setData(itemData.clinic.metroStations.mapStations())

            // A null franchiseBadges list is passed as empty, and the custom badge is added only
            // when badgeInfo is present.
            franchises.setFranchises {
                setData(
                    franchises = itemData.clinicFranchises.franchiseBadges ?: listOf(),
                    feeDateTime = itemData.clinicFranchises.visitDateTime,
                    clinicListSource = itemData.clinicFranchises.analyticScreenName,
                    clinicTypeLabel = itemData.clinicFranchises.clinicTypeLabel
                )
                itemData.badgeInfo?.let { addCustomBadge(it) }
            }

            onlyValviNex.isVisible = itemData.clinic.isOnlyValvinex
            onlyValviNex.text = getViewContext().resources.getString(
                ClinicsStrings.BEST_DOCTOR_BADGE,
                DefaultLabels.label
            )
            onlyValviNex.setCompoundDrawablesRelativeWithIntrinsicBounds(
                a_2.b(
                    getViewContext(),
                    MapIconResources.BEST_DOCTOR_ICON
                ),
                null,
                null,
                null
            )

            // Test tags are set on every bind so UI tests can find these views.
            root.setViewTestTag(UiIdentifier.Clinic)
            clinicTitleTextView.setViewTestTag(UiIdentifier.TextClinicTitle)
            polyStomatTextView.setViewTestTag(UiIdentifier.TextClinicType)
            onlyValviNex.setViewTestTag(UiIdentifier.BadgeValviNex)
            rating.setViewTestTag(UiIdentifier.TextRating)
            metroStationsView.setViewTestTag(CommonUiIdentifier.BadgeMetroStation)
        }
    }
}
