/*
 * Names the video call module's strings for the call screens, the notification channels, the
 * microphone and camera states and the permission prompts; some names share an id, so editing one
 * text changes every name bound to it.
 */
package resources

import com.valvinex.android.videoCall.R

/**
 * Texts of the call screens and notifications; incomingText, incomingCall and callConnected take
 * the caller's name.
 */
object CallStrings {
    val connectingText = R.string.call_connecting
    val incomingText = R.string.call_incoming
    /**
     * Same string as incomingText, so it takes the caller's name the same way.
     */
    val incomingCall = R.string.call_incoming
    val callConnected = R.string.call_connected
    val accept = R.string.call_accept
    val decline = R.string.call_decline
    /**
     * Name and description pairs for two notification channels, one for incoming and one for
     * ongoing calls.
     */
    val incomingCallChannelName = R.string.call_incoming_channel_name
    val incomingCallChannelDescription = R.string.call_incoming_channel_description
    val ongoingCallChannelName = R.string.call_ongoing_channel_name
    val ongoingCallChannelDescription = R.string.call_ongoing_channel_description
    val ongoingCallTitle = R.string.call_ongoing_title
    val both_features_off = R.string.call_both_features_off
    val microphone_is_off = R.string.call_microphone_is_off
    val camera_is_off = R.string.call_camera_is_off
    /**
     * Title and message pairs for the microphone and camera permission prompts.
     */
    val microphone_permission_title = R.string.call_microphone_permission_title
    val microphone_permission_message = R.string.call_microphone_permission_message
    val cameraPermissionTitle = R.string.call_camera_permission_title
    val cameraPermissionMessage = R.string.call_camera_permission_message
    val microphoneOn = R.string.call_microphone_on
    val microphoneOff = R.string.call_microphone_off
    val cameraOn = R.string.call_camera_on
    val cameraOff = R.string.call_camera_off
}
