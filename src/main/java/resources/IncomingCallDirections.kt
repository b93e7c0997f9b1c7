/*
 * Builds the incoming call graph's NavDirections; only the incoming call action carries an
 * argument.
 */
package resources

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvinex.android.videoCall.R

/**
 * Actions of the incoming call graph (navigation/incoming_call_graph.xml).
 */
object IncomingCallDirections {
    private data class ToIncomingCall(val autoAnswer: Boolean) : NavDirections {
        override val actionId: Int = R.id.toIncomingCall

        /**
         * The bundle is rebuilt on each read; the key must match the destination's argument name.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("autoAnswer", autoAnswer) }
    }

    /**
     * Defaults to no auto-answer.
     */
    fun toIncomingCall(autoAnswer: Boolean = false): NavDirections = ToIncomingCall(autoAnswer)

    fun toOngoingCall(): NavDirections = ActionOnlyNavDirections(R.id.toOngoingCall)
}
