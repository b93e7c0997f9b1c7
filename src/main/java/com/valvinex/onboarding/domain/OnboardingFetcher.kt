package com.valvinex.onboarding.domain

interface OnboardingFetcher {
    /**
     * Loads the onboarding pages, if they are still to be shown.
     */
    suspend operator fun invoke()
}
