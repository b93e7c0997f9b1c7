package com.valvinex.myData.screens.policy

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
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
                    // getPolicies() is called inside the composition, so it runs again on every
                    // recomposition of this Box, not once per dialog.
                    val policies = viewModel.getPolicies()
                    DownloadPoliciesView(policies = policies, onClick = { policy ->
                        n2()
                        viewModel.onPolicyClick(policy)
                    })
                }
            }
        }
    }
}
