package resources

import com.valvinex.android.videoCall.R

/**
 * Texts of the incoming call screen; incomingText takes the caller's name.
 */
object CallStrings {
    val connectingText = R.string.call_connecting
    val incomingText = R.string.call_incoming
}
