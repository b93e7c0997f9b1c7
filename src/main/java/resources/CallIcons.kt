/*
 * Names the video call module's drawables; several names share one drawable, so replacing that
 * drawable changes each of them.
 */
package resources

import com.valvinex.android.videoCall.R

/**
 * Icons of the call screens and notifications.
 */
object CallIcons {
    val connectingIcon = R.drawable.ic_call_connecting
    val incomingIcon = R.drawable.ic_call_incoming
    val screenIcon = R.drawable.ic_call_screen
    /**
     * Same drawable as incomingIcon.
     */
    val call = R.drawable.ic_call_incoming
    val accept = R.drawable.ic_call_accept
    val decline = R.drawable.ic_call_decline
    /**
     * The permission icons reuse the microphone and camera "on" drawables.
     */
    val microphone_permission_icon = R.drawable.ic_call_microphone_on
    val cameraPermission = R.drawable.ic_call_camera_on
    val microphoneOn = R.drawable.ic_call_microphone_on
    val microphoneOff = R.drawable.ic_call_microphone_off
    val cameraOn = R.drawable.ic_call_camera_on
    val cameraOff = R.drawable.ic_call_camera_off
}
