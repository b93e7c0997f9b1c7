/*
 * Builds navigation directions for global actions in the main graph. The class can't be
 * instantiated, so callers use the companion factory. The plain destinations return argument-free
 * action-only directions. mainScreen returns a private type that packs the chosen screen id into a
 * bundle under "screenId".
 */
package nav.main

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class MainNavDirections private constructor() {
    companion object MainNavFactory {
        fun toSettings(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_global_settingsFragment
        )

        fun toHome(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_global_home_fragment
        )

        fun toProfile(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_global_profileFragment
        )

        fun toAppointments(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_global_appointmentsFragment
        )

        fun toHelp(): NavDirections = ActionOnlyNavDirections(
            actionId = R.id.action_global_helpFragment
        )

        /**
         * Called with no argument, the main screen opens on fragment_overview.
         */
        fun mainScreen(screenId: Int = R.id.fragment_overview): NavDirections = ActionGlobalMainScreenFragment(
            screenId = screenId
        )
    }

    private data class ActionGlobalMainScreenFragment(val screenId: Int = R.id.fragment_overview) : NavDirections {
        override val actionId: Int = R.id.action_global_MainScreenFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so each caller gets its own instance.
                val result = Bundle()
                result.putInt("screenId", screenId)
                return result
            }
    }
}
