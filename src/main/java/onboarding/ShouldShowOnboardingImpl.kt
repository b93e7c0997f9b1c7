package onboarding

import com.valvinex.onboarding.domain.OnboardingPreferences
import com.valvinex.onboarding.domain.OnboardingStore

/**
 * The onboarding is shown while it is not completed and its pages have been loaded.
 */
internal class ShouldShowOnboardingImpl(
    private val preferences: OnboardingPreferences,
    private val store: OnboardingStore,
) : ShouldShowOnboarding {
    override fun invoke(): Boolean = !preferences.isCompleted() && store.getState() != null
}
