/*
 * Fills the clinic "about" screen from ClinicDetailsViewModel, which Koin builds with the
 * navigation args. The schedule and doctors buttons forward clicks to the view model. The doctors
 * button and the promo banner show or hide from two view-model flows. Hours, service count and
 * info text are rewritten each time a non-null content value arrives while the view is resumed.
 * Static labels, the banner icon and test tags are set once in onViewCreated.
 */
package com.valvinex.clinics.screens.clinic.details

import android.os.Bundle
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.collectWhenResumed
import databinding.FragmentClinicAboutBinding
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.flow.filterNotNull
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.ClinicsIds
import res.ClinicsPlurals
import res.ClinicsScreens
import res.ClinicsStrings
import clinics.navigation.MapIconResources
import org.koin.core.parameter.parametersOf
import clinic.hours.toTwoLine
import org.koin.core.qualifier.named

internal class ClinicAboutFragment(
    private val args: ClinicDetailsFragmentArgs,
) : BaseFragment(
    layoutId = ClinicsScreens.fragment_clinic_about,
    scopedNavGraphId = ClinicsIds.Clinics,
    scopeQualifier = named("clinic_details"),
) {

    /**
     * View binding over the inflated fragment_clinic_about layout; only valid while the view
     * exists.
     */
    private val binding by viewBindingProperty(FragmentClinicAboutBinding::bind)

    /**
     * Koin passes the fragment's navigation args to the view model as its construction parameters.
     */
    private val viewModel by viewModel<ClinicDetailsViewModel> { parametersOf(args) }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        // LifecycleBinding ties the click listener to the view lifecycle rather than the fragment
        // lifecycle.
        LifecycleBinding(clinicBtnSchedule.root, viewLifecycleOwner).onClick { viewModel.onScheduleClick() }
        clinicBtnSchedule.description.text = getString(ClinicsStrings.clinic_card_button_schedule)

        val doctorsBinding = LifecycleBinding(doctorsBtn.root, viewLifecycleOwner)
        // Doctors button visibility follows infoFlow, which comes from observeHasSpecialties.
        doctorsBinding.visibility(viewModel.infoFlow)
        doctorsBinding.onClick { viewModel.onDoctorsClick() }
        doctorsBtn.description.text = getString(ClinicsStrings.doctors)

        // Banner visibility follows bannerFlow from observeOnlyValvinex. The banner icon is set
        // right after, independent of content.
        LifecycleBinding(banner.root, viewLifecycleOwner).visibility(viewModel.bannerFlow)
        banner.icon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), MapIconResources.gift))
        // filterNotNull skips values until content is available. collectWhenResumed collects only
        // while the view lifecycle is resumed, so text is refreshed on every new content value.
        viewModel.contentFlow.filterNotNull().collectWhenResumed(viewLifecycleOwner) { content ->
            val clinic = content.clinic
            clinicBtnSchedule.title.text = clinic.workingHours.toTwoLine(root.context)
            // The service count is both the plural quantity and the format argument: 3 services
            // picks the plural form for 3 and inserts "3".
            doctorsBtn.title.text = resources.getQuantityString(
                ClinicsPlurals.specialties_list,
                clinic.services.size,
                clinic.services.size,
            )
            fragContClinicInfo.text = clinic.info
        }
        // The promo text takes DefaultLabels.rubbles as its format argument.
        banner.title.text = getString(ClinicsStrings.clinic_banner_promo, DefaultLabels.rubbles)
        // Title and subtitle views reuse the shared CommonUiIdentifier tags, so tests tell them
        // apart by the parent's Schedule, Doctors or Banner tag.
        clinicBtnSchedule.root.setViewTestTag(UiIdentifier.Schedule)
        clinicBtnSchedule.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        clinicBtnSchedule.description.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        doctorsBtn.root.setViewTestTag(UiIdentifier.Doctors)
        doctorsBtn.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        doctorsBtn.description.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        banner.root.setViewTestTag(CommonUiIdentifier.Banner)
        banner.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        banner.subTitle.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        banner.icon.setViewTestTag(CommonUiIdentifier.Icon)
    }
}
