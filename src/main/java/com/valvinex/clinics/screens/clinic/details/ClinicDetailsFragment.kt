/*
 * Shows a clinic's details: a collapsing app bar filled from the view model's clinic details flow,
 * a pager of tabs built from the appointment types the view model emits, and a select button under
 * them. The view model gets the navigation arguments and supplies every flow. The fragment
 * collects those flows on its view lifecycle. The app bar's scroll range is passed to the slots
 * tab as a bottom margin. Navigation events start a phone call permission request, and either
 * outcome clears the loading state.
 */
package com.valvinex.clinics.screens.clinic.details

import android.Manifest
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.navArgs
import com.valvinex.android.clinics.R
import com.valvinex.android.clinics.databinding.ClinicDetailsAppbarBinding
import com.valvinex.android.clinics.databinding.FragmentClinicDetailsBinding
import com.valvinex.arch.createSinglePermissionRequest
import com.valvinex.base.extensions.collectOneTimeEvent
import com.valvinex.components.viewBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.getViewLifecycleScope
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.setupWithComposeTabs
import com.valvinex.components.extensions.totalRange
import com.valvinex.components.extensions.visibility
import com.valvinex.slots.screens.online.SlotsOnlineFragment
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.collectWhenResumed
import com.google.android.material.appbar.AppBarLayout
import app.image.loader.loadGlideImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.subcontent.SubContentScreen
import metro.hasStations
import metro.toStationItems
import org.koin.core.qualifier.Qualifier

class ClinicDetailsFragment :
    BaseFragment(
        R.layout.fragment_clinic_details,
        R.id.clinic_details_root,
        named("clinic_details")
    ) {

    private val args by navArgs<ClinicDetailsFragmentArgs>()
    /**
     * The navigation args are passed to the view model as a Koin parameter, so the first access to
     * the view model also reads the args.
     */
    private val viewModel: ClinicDetailsHolderViewModel by viewModel { parametersOf(args) }

    private val binding by viewBinding(FragmentClinicDetailsBinding::bind)

    /**
     * The map is keyed by menu item id so that the appointment types from the view model can be
     * looked up directly. A type with no entry here gets no tab. Being lazy, the tab fragments are
     * created once per fragment instance.
     */
    private val tabs by lazy {
        listOf(
            SubContentScreen(
                type = R.id.item_slots,
                title = R.string.clinic_menu_item_appointment,
                fragment = SlotsOnlineFragment.create(
                    handlerId = ClinicDetailsHolderImpl.getKey(),
                    isEnabled = true,
                    appointmentId = args.filterSpecialtyUuid,
                    null
                )
            ),
            SubContentScreen(
                type = R.id.item_about,
                title = R.string.clinic_menu_item_about,
                fragment = ClinicAboutFragment(args)
            )
        ).associateBy { it.type }
    }

    /**
     * A denied request and a granted request both only turn loading off.
     */
    private val callPermission = createSinglePermissionRequest(
        Manifest.permission.CALL_PHONE,
        permissionDeniedHandler = { _, _ -> viewModel.setLoadingState(false) },
        permissionGrantedHandler = { viewModel.setLoadingState(false) }
    )

    init {
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) = with(binding) {
        super.onViewCreated(view, savedInstanceState)
        initAppBar(
            appBar = appbar.root,
            toolbar = appbar.toolbar,
            menu = if (viewModel.isDataLoaded()) R.menu.clinic_details else -1,
            layoutBehavior = AppBarLayout.Behavior(),
            onMenuItemClick = mapOf(R.id.action_refresh to { _ -> viewModel.clearResources() })
        )

        setupCollapsingTitle(appbar.root, appbar.clinicTitleTextView, appbar.toolbarTitle)
        appbar.bind(viewLifecycleOwner, viewModel.observeClinicDetails())

        // On each emitted scroll range while resumed, the slots tab's bottom margin is set to it.
        // If the slots entry is not a SlotsOnlineFragment, the safe cast yields null and nothing
        // happens.
        appbar.root.totalRange.collectWhenResumed(viewLifecycleOwner) { totalScrollRange ->
            val slotsFragment = tabs[R.id.item_slots]?.fragment as? SlotsOnlineFragment
            slotsFragment?.setBottomMargin(totalScrollRange)
        }

        getViewLifecycleScope().launch {
            // Only the first emission is used, so later changes to the appointment types do not
            // rebuild the tabs. For example, an emission of [R.id.item_about, some unmapped id]
            // yields just the about tab.
            val clinicTabs = viewModel.observeAppointments()
                .map { it.mapNotNull { type -> tabs[type] } }
                .first()

            // The pager shares the view model's event flow, the same flow the select button writes
            // a tab type into.
            viewPager.setupWithComposeTabs(appbar.tabs, this@ClinicDetailsFragment, clinicTabs, viewModel.getEventFlow())

            with(LifecycleBinding(selectClinic, viewLifecycleOwner)) {
                selectClinic.setText(viewModel.getClinicTitle())
                // The button's visibility follows the dialog data flow.
                visibility(viewModel.observeDialogData())
                onClick {
                    // Switches to the slots tab when it is shown exactly once, otherwise reloads the clinic
                    clinicTabs.singleOrNull { tab -> tab.type == R.id.item_slots }?.let { slotsTab ->
                        viewModel.getEventFlow().value = slotsTab.type
                    } ?: viewModel.refreshClinic()
                }
            }
        }

        // Navigation events may be null. The flow is cast to a MutableSharedFlow, and every event,
        // whatever its value, asks for the call permission.
        viewModel.getNavigationEvents()?.let {
            (it as kotlinx.coroutines.flow.MutableSharedFlow<Any?>).collectOneTimeEvent(getViewLifecycleScope()) {
                callPermission.requestPermission()
            }
        }

        selectClinic.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }

    /**
     * Collects non-null details only while the lifecycle is resumed. Every view field is rewritten
     * on each emission, so the app bar always shows the latest clinic.
     */
    private fun ClinicDetailsAppbarBinding.bind(
        lifecycleOwner: LifecycleOwner,
        clinicDetailsFlow: Flow<ClinicDetailsUi?>
    ) {
        clinicDetailsFlow.filterNotNull().collectWhenResumed(lifecycleOwner) {
            toolbarTitle.text = it.clinic.title
            clinicTitleTextView.text = it.clinic.title

            // The clinic type label is hidden when its text is null or empty.
            polyStomatTextView.isGone = it.clinicFranchises.polyStomatText.isNullOrEmpty()
            polyStomatTextView.text = it.clinicFranchises.polyStomatText

            // The divider and the rating are hidden together whenever the clinic has no rating.
            infoDivider.isGone = it.clinic.rating == null
            rating.isGone = it.clinic.rating == null
            rating.text = it.clinic.rating

            metroStationsView.isVisible = it.clinic.metroStations.hasStations()
            metroStationsView.data = it.clinic.metroStations.toStationItems()
            clinicFranchises.setFranchises {
                setData(
                    it.clinicFranchises.franchiseBadges.orEmpty(),
                    it.clinicFranchises.serviceUuid,
                    it.clinicFranchises.visitDateTime,
                    it.clinicFranchises.analyticScreenName
                )
            }
            address.text = it.clinic.realAddress
            // The logo is hidden without a photo, and an image is only loaded when a photo is
            // present.
            clinicLogo.isGone = it.clinic.photo == null
            it.clinic.photo?.let { logo -> clinicLogo.loadGlideImage(logo) }

            // Test tags are set again on each emission.
            clinicTitleTextView.setViewTestTag(UiIdentifier.TextClinicTitle)
            polyStomatTextView.setViewTestTag(UiIdentifier.TextClinicType)
            clinicLogo.setViewTestTag(UiIdentifier.ImageLogo)
            address.setViewTestTag(UiIdentifier.TextClinicAddress)
            rating.setViewTestTag(UiIdentifier.TextRating)
            metroStationsView.setViewTestTag(CommonUiIdentifier.BadgeMetroStation)
        }
    }

    /**
     * The scope qualifier comes from the navigation args, not from the fixed name given to the
     * constructor.
     */
    override val scopeQualifier: Qualifier get() = named(args.qualifier)
}
