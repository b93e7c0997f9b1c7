/*
 * Shows the upload success screen; createBinding wires its only button to onDoneClick for the life
 * of the view.
 */
package com.valvinex.visits.docs.add

import android.os.Bundle
import android.view.View
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitsAddDocUploadingSuccessBinding
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.visits.docs.add.base.VisitsAddDocBaseFragment

internal class VisitsAddDocUploadingSuccessFragment : VisitsAddDocBaseFragment(R.layout.fragment_visits_add_doc_uploading_success) {

    val binding by viewBindingProperty(FragmentVisitsAddDocUploadingSuccessBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        LifecycleBinding(button, viewLifecycleOwner)
            .onClick(::onDoneClick)
    }

    /**
     * The tapped view is not needed here: the done tap goes to the uploading screen's back
     * handler, so leaving this screen is handled by the view model.
     */
    private fun onDoneClick(v: View) {
        flowViewModel.uploadingScreen.onUploadingBackClick()
    }
}
