/*
 * Shows the onboarding screen in a fragment, hiding bottom navigation at construction and setting
 * up system bars in onCreate.
 */
package com.valvinex.onboarding.screens

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.components.extensions.setupSystemBars
import app.ui.bindings.ComposeViewBinding
import com.valvinex.uiComponents.compose.theme.BdTheme

class OnboardingFragment : ComposeKmmFragment() {

    init {
        setBottomNavVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSystemBars()
    }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
        binding.apply {
            // BdTheme wraps the screen so the theme colors and typography it reads resolve.
            composeView.setContent { BdTheme { OnboardingScreen() } }
        }
}
