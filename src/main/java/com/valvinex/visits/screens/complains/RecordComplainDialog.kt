/*
 * Shows a bottom sheet with the record title from the navigation arguments and two buttons, close
 * and complain. The complain button sends the title and debt to the VisitDetailsViewModel shared
 * across the visit_details_graph navigation graph. The close button only dismisses the sheet. Test
 * tags are attached to each view once the view exists.
 */
package com.valvinex.visits.screens.complains

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.databinding.ButtonsPanelBinding
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.visits.screens.details.VisitDetailsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvinex.components.extensions.sharedGraphViewModel
import visits.R

class RecordComplainDialog : BottomSheetDialogFragment() {

    private lateinit var binding: ButtonsPanelBinding

    private val args: RecordComplainDialogArgs by navArgs()
    private val viewModel: VisitDetailsViewModel by sharedGraphViewModel(
        R.id.visit_details_graph
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When container is null, a throwaway FrameLayout stands in as the parent so the root's
        // layout params are still built; attachToRoot is false, so nothing is added to it.
        binding = ButtonsPanelBinding.inflate(inflater, container ?: android.widget.FrameLayout(requireContext()), false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = args.recordTitle
        LifecycleBinding(binding.close, viewLifecycleOwner).onClick(::closeDialog)
        LifecycleBinding(binding.complain, viewLifecycleOwner).onClick(::submitComplain)
        binding.root.setViewTestTag(CommonUiIdentifier.BottomSheet)
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.text.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.close.setViewTestTag(CommonUiIdentifier.ButtonDecline)
        binding.complain.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }

    private fun closeDialog(view: View) {
        dismiss()
    }

    /**
     * Submitting leaves the sheet open; only closeDialog dismisses it here.
     */
    private fun submitComplain(view: View) {
        viewModel.onCostReportClick(args.recordTitle, args.debt)
    }
}
