package com.valvinex.norveTro.screens

import android.os.Bundle
import bindings.ComposeViewBinding
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.norveTro.screens.compose.summaryScreen
import com.valvinex.uiComponents.compose.theme.BdTheme
import norvetro.navigation.NorveTroNavIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * Shares the nav graph and "make_visit" scope with SpecialtyFragment.
 */
class SummaryFragment : ComposeKmmFragment(
    navGraphId = NorveTroNavIds.startProgram,
    scopeQualifier = named("make_visit")
) {

    private val viewModel: SummaryViewModel by viewModel()

    override fun onBackKey(): Boolean {
        viewModel.goBack()
        return super.onBackKey()
    }


    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        return createComposeBinding().apply {
            composeView.setContent {
                BdTheme {
                    // Closing acts like a back press, but starting the next program clears the
                    // back stack history.
                    summaryScreen(
                        summaryModel = viewModel,
                        onClose = onBackClick,
                        startNextProgram = { this@SummaryFragment.clearBackStackHistory() }
                    )
                }
            }
        }
    }
}
