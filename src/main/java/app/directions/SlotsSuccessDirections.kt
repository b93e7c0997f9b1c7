/*
 * Builds the navigation action to the global slots success destination, with a handler id and a
 * referrals flag as arguments.
 */
package app.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * The private constructor leaves the companion factory as the only way to get the action.
 */
class SlotsSuccessDirections private constructor() {
    private data class ActionGlobalSlotsSuccessFragment(
        val handlerId: String,
        val withReferrals: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_slots_success

        /**
         * A new Bundle is built on each read, and its keys are handlerId and withReferrals.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("handlerId", this.handlerId)
                result.putBoolean("withReferrals", this.withReferrals)
                return result
            }
    }

    companion object {
        fun actionGlobalSlotsSuccess(handlerId: String, withReferrals: Boolean): NavDirections =
            ActionGlobalSlotsSuccessFragment(handlerId, withReferrals)
    }
}
