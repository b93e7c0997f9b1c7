package screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * The onboarding destination of the main graph.
 */
object OnboardingScreen {
    fun route(): NavDirections = ActionOnlyNavDirections(R.id.action_global_onboardingFragment)
}
