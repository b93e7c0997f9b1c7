package com.valvinex.myData.screens.policy

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.navigation.fragment.findNavController
import com.valvinex.components.compose.ComposeDialogFragment
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.myData.screens.policy.compose.DownloadPoliciesView
import org.koin.androidx.viewmodel.ext.android.viewModel

class DownloadPoliciesDialog : ComposeDialogFragment() {

    private val viewModel: PolicyDownloadViewModel by viewModel()

    override fun onBind(savedInstanceState: Bundle?) = binding.apply {
        composeView.setContent {
            BdTheme {
                Box(contentAlignment = Alignment.Center) {
                    // Read once when the view model is built (PolicyDownloadViewModel.policies).
                    val policies = viewModel.policies
                    DownloadPoliciesView(policies = policies, onDownloadPolicyClicked = { policy ->
                        // Popped at once: a dismissal pops the sheet later, and with it the file's
                        // loading dialog that the click opens above it.
                        findNavController().popBackStack()
                        viewModel.onPolicyClick(policy)
                    })
                }
            }
        }
    }
}
