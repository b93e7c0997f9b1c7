/*
 * Supplies navigation directions for call screens: either a plain action to the call destination
 * or an incoming-call action whose arguments carry an autoAnswer flag.
 */
package call.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.android.videoCall.R

/**
 * Contains directions for calls navigation
 */
class CallNavigation private constructor() {
    private data class ActionGlobalIncomingCallFragment(
        val autoAnswer: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.global_action_incoming_call

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the argument name the destination reads; a new Bundle is
                // built on every access.
                result.putBoolean("autoAnswer", this.autoAnswer)
                return result
            }
    }

    companion object {
        fun defaultAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.global_action_call)
        }

        fun autoAnswerAction(autoAnswer: Boolean): NavDirections {
            return ActionGlobalIncomingCallFragment(autoAnswer)
        }
    }
}
