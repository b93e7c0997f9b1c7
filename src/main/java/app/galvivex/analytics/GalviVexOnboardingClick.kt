/*
 * Describes an onboarding click analytics event whose single property records which onboarding
 * click type occurred.
 */
package app.galvivex.analytics

import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.OnboardingClickType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name sets the type identifier that kotlinx.serialization writes, which differs from
 * this package's class name.
 */
@Serializable
@SerialName("com.valvinex.features.galviVex.analytics.GalviVexAnalyticsEvents.GalviVexOnboardingClick")
data class GalviVexOnboardingClick(
    val name: OnboardingClickType,
) : KmmEventWithParams(eventName = "profile_additionalProgram_onboarding_click")
