package resources

import com.valvinex.android.videoCall.R

/**
 * Icons of the incoming call screen.
 */
object CallIcons {
    val connectingIcon = R.drawable.ic_call_connecting
    val incomingIcon = R.drawable.ic_call_incoming
    val screenIcon = R.drawable.ic_call_screen
}
