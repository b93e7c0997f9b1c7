package onboarding

/**
 * True when the onboarding is to be shown at the start: it was loaded and not yet completed.
 */
fun interface ShouldShowOnboarding {
    operator fun invoke(): Boolean
}
