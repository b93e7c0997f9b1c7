package com.valvinex.norveTro.screens

import android.os.Bundle
import app.ui.bindings.ComposeViewBinding
import com.valvinex.R
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.norveTro.screens.compose.SummaryScreen
import com.valvinex.uiComponents.compose.theme.BdTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * Shares the nav graph and "make_visit" scope with SpecialtyFragment.
 */
class SummaryFragment : ComposeKmmFragment(
    scopedNavGraphId = R.id.make_visit_graph,
    scopeQualifier = named("make_visit")
) {

    private val viewModel: SummaryViewModel by viewModel()

    /**
     * The view model's goBack already leaves the summary (SummaryNavigator.resetState), so the press
     * is consumed here; passing it on would leave the step before the summary as well.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.goBack()
        return true
    }


    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        return binding.apply {
            composeView.setContent {
                BdTheme {
                    // Closing acts like a back press, but starting the next program clears the
                    // back stack history.
                    SummaryScreen(
                        viewModel = viewModel,
                        onBackClick = onBackClick,
                        onHideKeyboard = { this@SummaryFragment.clearBackStackHistory() }
                    )
                }
            }
        }
    }
}
