/*
 * Builds navigation directions for the global choice-screen action, passing one handler id.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

class ChoiceFragmentDirections private constructor() {
    private data class ActionGlobalChoiceFragment(
        private val handlerId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_choiceFragment

        /**
         * A new Bundle is built on each read, and its key must match the destination's argument
         * name.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("handlerId", this@ActionGlobalChoiceFragment.handlerId)
            }
    }

    companion object {
        fun actionGlobalChoiceFragment(handlerId: String): NavDirections =
            ActionGlobalChoiceFragment(handlerId)
    }
}
