package onboarding

/**
 * The loaded onboarding: its pages in the order they are shown.
 */
data class Onboarding(
    val pages: List<OnboardingPage>,
)
