/*
 * Holds factories for navigation directions that carry no arguments.
 */
package nav.options

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means only the companion methods are used.
 */
class NavigationOptions private constructor() {

    companion object {
        /**
         * Each call returns new directions wrapping only an animation action id.
         */
        fun slideOptions(): NavDirections =
            ActionOnlyNavDirections(NavAnimations.slideAction)

        fun fadeOptions(): NavDirections =
            ActionOnlyNavDirections(NavAnimations.fadeAction)
    }
}
