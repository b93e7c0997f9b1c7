/*
 * Builds the navigation directions for the global action to the splash screen, with no arguments.
 */
package content

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to the splash screen.
 */
class SplashDirections private constructor() {
    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.actionGlobalSplash)
    }
}
