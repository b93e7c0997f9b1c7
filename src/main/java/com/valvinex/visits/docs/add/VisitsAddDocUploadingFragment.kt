/*
 * Shows the in-progress upload screen with a themed compose view and a button that asks to cancel
 * the upload. A tap first tells the flow view model that a cancel was requested. It then opens a
 * confirm dialog whose answer goes to the confirmed or not-confirmed handler.
 */
package com.valvinex.visits.docs.add

import android.os.Bundle
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitsAddDocUploadingBinding
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.views.StateViewComposables
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.visits.docs.add.base.VisitsAddDocBaseFragment
import com.valvinex.visits.docs.add.base.showConfirmDialog

internal class VisitsAddDocUploadingFragment : VisitsAddDocBaseFragment(R.layout.fragment_visits_add_doc_uploading) {

    val binding by viewBindingProperty(FragmentVisitsAddDocUploadingBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        composeView.setContent(StateViewComposables.themeContent)
        LifecycleBinding(button, viewLifecycleOwner)
            .onClick { onAddDocumentClick() }

        text.setViewTestTag(CommonUiIdentifier.TextTitle)
        button.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }

    private fun onAddDocumentClick() {
        // This call comes first, so the view model hears of the tap before either dialog answer
        // can reach it.
        flowViewModel.onCancelUploadingClick()
        requireContext().showConfirmDialog(
            yes = {
                flowViewModel.onCancelUploadingConfirmed(it)
            },
            no = {
                flowViewModel.onCancelUploadingNotConfirmed(it)
            },
        )
    }
}
