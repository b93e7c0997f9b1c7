package resources

import com.valvinex.android.videoCall.R

/**
 * Layouts of the video call screens.
 */
object CallLayouts {
    val activity_incoming_call = R.layout.activity_incoming_call
    val fragment_incoming_call = R.layout.fragment_incoming_call
    val fragment_call = R.layout.fragment_call
}
