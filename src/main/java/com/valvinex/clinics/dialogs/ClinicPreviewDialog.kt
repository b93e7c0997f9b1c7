/*
 * Shows a bottom sheet that previews one clinic. The navigation arguments give the handler id, the
 * scope qualifier and the franchise badge screen-name prefix to a Koin view model. The view
 * model's clinic flow is collected while the view is resumed, and each emission is drawn into the
 * bound views. Tapping the sheet or its details button sends that emission's clinic back to the
 * view model, and dismissing the sheet clears the selected clinic there.
 */
package com.valvinex.clinics.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs
import com.valvinex.android.clinics.R
import com.valvinex.android.clinics.databinding.DialogClinicPreviewBinding
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.clinics.screens.clinic.list.ClinicPreviewViewModel
import com.valvinex.clinics.screens.clinic.list.items.UiIdentifier
import com.valvinex.components.KoinBottomSheetDialogFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.collectWhenResumed
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.image.loader.loadGlideImage
import metro.hasStations
import metro.toStationItems
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

internal class ClinicPreviewDialog : KoinBottomSheetDialogFragment() {

    private val args: ClinicPreviewDialogArgs by navArgs()

    override val layoutResId = R.layout.dialog_clinic_preview
    /**
     * Koin passes these as positional parameters in the order written: handler id, then qualifier,
     * then franchise badge prefix.
     */
    private val viewModel by viewModel<ClinicPreviewViewModel>(
        parameters = { parametersOf(args.handlerId, args.qualifier, args.franchiseBadgeScreenNamePrefix) }
    )

    // Read from the navigation arguments on each access
    override val scopedNavGraphId get() = args.scopedNavGraphId
    /**
     * The Koin scope is named with the same qualifier string that is passed to the view model, so
     * both refer to one scope.
     */
    override val scopeQualifier get() = named(args.qualifier)

    val binding by viewBinding(DialogClinicPreviewBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast only succeeds when the base fragment builds a BottomSheetDialog; any other
        // dialog type throws ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior
            .run {
                // Setting the state to expanded opens the sheet at full height instead of stopping
                // at its collapsed peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        return dialog
    }

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        // Every emission redraws all the views, so each visibility is set for both the shown and
        // the hidden case. Otherwise a view hidden by an earlier emission would stay hidden.
        viewModel.clinicsFlow.collectWhenResumed(viewLifecycleOwner) {
            val clinic = it.clinic
            // The lambda holds this emission's clinic, so both click listeners below report the
            // clinic that is currently shown.
            val onMoreDetailsClick = {
                viewModel.onClinicDetailsClicked(it.clinic)
            }

            onlyValviNex.apply {
                visibility = if (clinic.isOnlyInNetwork) View.VISIBLE else View.GONE
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_exclusive_clinic_badge),
                    null,
                    null,
                    null
                )
                text = getString(R.string.exclusive_clinic_badge, DefaultLabels.label)
            }
            clinicTitleTextView.text = clinic.title
            val polystomatTitle = it.clinicFranchises.polyStomatText
            polyStomatTextView.apply {
                // A null title and an empty title both hide the label.
                visibility = if (polystomatTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = polystomatTitle
            }
            // The divider uses the same null check as the rating, so it only appears when a rating
            // is shown next to it.
            infoDivider.visibility = if (clinic.rating != null) View.VISIBLE else View.GONE
            rating.apply {
                visibility = if (clinic.rating != null) View.VISIBLE else View.GONE
                text = clinic.rating
            }
            metroStationsView.apply {
                visibility = if (clinic.metroStations.hasStations()) View.VISIBLE else View.GONE
                data = clinic.metroStations.toStationItems()
            }
            // The franchise badges fall back to an empty list when the list is null.
            franchises.setFranchises {
                setData(
                    it.clinicFranchises.franchiseBadges.orEmpty(),
                    it.clinicFranchises.serviceUuid,
                    it.clinicFranchises.visitDateTime,
                    it.clinicFranchises.analyticScreenName,
                )
            }
            clinicLogo.visibility = if (clinic.photo != null) View.VISIBLE else View.GONE
            // The image is only loaded when a photo URL exists; without one, the logo was already
            // hidden above.
            clinic.photo?.let { logoUrl ->
                clinicLogo.loadGlideImage(logoUrl)
            }
            // The whole sheet and the details button lead to the same details action.
            LifecycleBinding(root, viewLifecycleOwner).onClick { onMoreDetailsClick() }
            LifecycleBinding(moreDetails, viewLifecycleOwner).onClick { onMoreDetailsClick() }
            // Test tags give UI tests stable identifiers for each view.
            binding.root.setViewTestTag(CommonUiIdentifier.BottomSheet)
            clinicLogo.setViewTestTag(UiIdentifier.ImageClinicLogo)
            clinicTitleTextView.setViewTestTag(UiIdentifier.TextClinicTitle)
            polyStomatTextView.setViewTestTag(UiIdentifier.TextClinicType)
            onlyValviNex.setViewTestTag(UiIdentifier.BadgeValviNex)
            rating.setViewTestTag(UiIdentifier.TextRating)
            metroStationsView.setViewTestTag(CommonUiIdentifier.BadgeMetroStation)
            moreDetails.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model's selection is cleared after the base dismissal runs, so the previewed
        // clinic is not kept once the sheet closes.
        viewModel.clearSelectedClinic()
    }
}
