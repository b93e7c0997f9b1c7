package com.valvinex.onboarding.screens

import android.os.Bundle
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.components.extensions.setupSystemBars
import databinding.ComposeViewBinding

/**
 * Fragment that shows the onboarding flow in a compose view without the bottom navigation.
 */
class OnboardingFragment : ComposeKmmFragment() {

    /**
     * Set at construction, before any lifecycle callback runs.
     */
    init {
        bottomNavigationVisibility = false
    }

    override fun I0(savedInstanceState: Bundle?) {
        super.I0(savedInstanceState)
        setupSystemBars()
    }

    override fun createBinding(savedInstanceState: Bundle?): ComposeViewBinding =
        createComposeViewBinding().apply {
            composeView.setContent(OnboardingComposables.instance.themedOnboardingLambda)
        }
}
