/*
 * Shows the upload failure message and offers retry and cancel. The message follows the uploading
 * screen's uploadState flow. Each button sends its own current label to the matching uploading
 * screen handler.
 */
package com.valvinex.visits.docs.add

import android.os.Bundle
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitsAddDocUploadingErrorBinding
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindText
import com.valvinex.components.extensions.getTextString
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.visits.docs.add.base.VisitsAddDocBaseFragment
import kotlinx.coroutines.flow.map

internal class VisitsAddDocUploadingErrorFragment : VisitsAddDocBaseFragment(R.layout.fragment_visits_add_doc_uploading_error) {

    val binding by viewBindingProperty(FragmentVisitsAddDocUploadingErrorBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        LifecycleBinding(text, viewLifecycleOwner).bindText(
            flowViewModel.uploadingScreen.uploadState
                .map { error ->
                    buildString {
                        append(getString(R.string.error_default))
                        if (error != null) {
                            append(":\n$error")
                        }
                    }
                }
        )
        // The label is read at click time, so the handler gets whatever text the button shows
        // then, not a value fixed when the binding was made.
        LifecycleBinding(buttonRetry, viewLifecycleOwner)
            .onClick {
                flowViewModel.uploadingScreen.onUploadingErrorRetryClick(buttonRetry.getTextString())
            }
        LifecycleBinding(buttonCancel, viewLifecycleOwner)
            .onClick {
                flowViewModel.uploadingScreen.onUploadingErrorCancelClick(buttonCancel.getTextString())
            }
    }
}
