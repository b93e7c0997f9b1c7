/*
 * Renders the feature flags screen as Compose content, with its view model taken from Koin and the
 * navigation icon routed to the fragment's back handler.
 */
package com.valvinex.screens.featureFlags

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.featureFlags.ui.FeatureFlagsView
import com.valvinex.featureFlags.ui.FeatureFlagsViewModelImpl
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.ui.bindings.ComposeViewBinding
import org.koin.androidx.compose.koinViewModel

class FeatureFlagsFragment : ComposeKmmFragment() {

    /**
     * Set at construction, so it is already in place before any lifecycle callback builds the
     * view.
     */
    init {
        setAppBarEnabledFlag(false)
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding = with(binding) {
        composeView.setContent {
            BdTheme {
                FeatureFlagsView(
                    viewModel = koinViewModel<FeatureFlagsViewModelImpl>(),
                    onNavIconClick = onBackClick
                )
            }
        }
        this
    }

}
