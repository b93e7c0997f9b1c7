/*
 * Builds navigation directions for the global input-screen action, carrying title, hint, button
 * and handler id strings. The private constructor and private data class leave the companion
 * factory as the only way to create them, and the data class makes directions with equal arguments
 * compare equal.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

class InputFragmentDirections private constructor() {
    private data class ActionGlobalInputFragment(
        private val title: String,
        private val hint: String,
        private val button: String,
        private val handlerId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_inputFragment

        /**
         * Each read builds a new Bundle under the argument names.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", this@ActionGlobalInputFragment.title)
                putString("hint", this@ActionGlobalInputFragment.hint)
                putString("button", this@ActionGlobalInputFragment.button)
                putString("handlerId", this@ActionGlobalInputFragment.handlerId)
            }
    }

    companion object {
        fun actionGlobalInputFragment(
            title: String,
            hint: String,
            button: String,
            handlerId: String
        ): NavDirections = ActionGlobalInputFragment(title, hint, button, handlerId)
    }
}
