/*
 * Text, analytics name and optional animation URL for one onboarding page.
 */
package onboarding

import app.validation.Url

data class OnboardingPage(
    val analyticsName: String,
    val title: String,
    val subtitle: String,
    val lottieUrl: Url?,
)
