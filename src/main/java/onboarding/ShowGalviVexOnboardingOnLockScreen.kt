package onboarding

/**
 * Shows the medical program onboarding once the PIN has been set up, when it is due.
 */
fun interface ShowGalviVexOnboardingOnLockScreen {
    operator fun invoke()
}
