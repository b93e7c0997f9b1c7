/*
 * Shows a clinic's schedule as a bottom sheet of day rows. createBinding connects the RecyclerView
 * to the Koin-provided view model's items flow, which is collected with the view's lifecycle, and
 * onCreateDialog expands the sheet as it opens.
 */
package com.valvinex.clinics.dialogs

import android.app.Dialog
import android.os.Bundle
import com.valvinex.android.clinics.R
import com.valvinex.android.clinics.databinding.DialogClinicScheduleBinding
import com.valvinex.components.KoinBottomSheetDialogFragment
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.setupRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClinicScheduleDialog : KoinBottomSheetDialogFragment() {

    // The sheet reads the clinic from the details' holder, in the scope of the details' graph.
    override val scopedNavGraphId: Int? = R.id.clinic_details_root
    private val viewModel by viewModel<ClinicScheduleViewModel>()
    override val layoutResId = R.layout.dialog_clinic_schedule
    override fun getTheme() = R.style.BottomSheetDialogTheme
    val binding: DialogClinicScheduleBinding by viewBinding(DialogClinicScheduleBinding::bind)

    /**
     * Runs on the binding from viewBinding, so the layout must already be inflated. The adapter is
     * added at position 0 and updates each time items emits.
     */
    override fun createBinding(savedInstanceState: Bundle?): DialogClinicScheduleBinding = binding.apply {
        recyclerView
            .setupRecyclerView()
            .addFlowAdapter(0, viewModel.items, viewLifecycleOwner)

        // Test tags let UI tests find the sheet root and its title.
        root.setViewTestTag(CommonUiIdentifier.BottomSheet)
        title.setViewTestTag(CommonUiIdentifier.TextTitle)
    }

    // The sheet always opens fully expanded.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds only while the base class builds a BottomSheetDialog; otherwise it throws
        // ClassCastException.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also {
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
