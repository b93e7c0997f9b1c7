package onboarding.state

import onboarding.OnboardingPage

/**
 * What the onboarding screen shows: nothing while the pages are not loaded, else the page at index.
 */
sealed class OnboardingState {
    data object Loading : OnboardingState()

    data class Pages(
        val items: List<OnboardingPage>,
        val index: Int,
        val pageCount: Int,
    ) : OnboardingState()
}
