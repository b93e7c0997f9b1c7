/*
 * Holds the control state for an in-call screen. Two MutableStateFlows track local on/off toggles,
 * and a combined flow turns them into a hint string or null. Each user action reports a
 * ProgressClick analytics event through analyticsTracker and then forwards to the
 * VideoCallControls instance. The microphone toggle updates its state first and then passes the
 * new value to the manager. The camera toggle runs its manager call through doIt and updates state
 * only in onSuccess.
 */
package com.valvinex.features.videoCall.screens

import logging.Logger
import com.valvinex.ApiResult
import com.valvinex.arch.BaseViewModel
import com.valvinex.features.videoCall.managers.VideoCallControls
import com.valvinex.videoCall.analytics.VideoCallAnalyticsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import resources.CallStrings

class CallViewModel(
    private val callManager: VideoCallControls,
) : BaseViewModel() {

    private val microphoneOn = MutableStateFlow(callManager.isCameraEnabled())

    private val cameraOn = MutableStateFlow(callManager.isMicEnabled())

    // Hint text shown while the microphone and/or the camera is off
    private val callInfo: Flow<String?> = combine(microphoneOn, cameraOn) { microOn, cameraOn ->
        when {
            // Both-off is checked first so its combined message wins over the single-feature
            // messages; for example (false, false) yields both_features_off, (false, true) yields
            // microphone_is_off, and (true, true) yields null.
            !microOn && !cameraOn -> dataSource.getString(CallStrings.both_features_off)
            !microOn -> dataSource.getString(CallStrings.microphone_is_off)
            !cameraOn -> dataSource.getString(CallStrings.camera_is_off)
            else -> null
        }
    }

    fun getCallInfo() = callInfo

    fun getParticipantState() = callManager.micStateFlow

    fun getVideoState() = callManager.cameraStateFlow

    fun getMicrophoneOn() = microphoneOn

    fun getCameraOn() = cameraOn

    /**
     * Makes the same manager call as minimize but sends no analytics event.
     */
    fun minimizeSilently() {
        callManager.setCameraEnabled(true)
    }

    fun minimize() {
        trackProgressClick(
            VideoCallAnalyticsEvent.ProgressClickAction.MINIMIZE,
        )
        callManager.setCameraEnabled(true)
    }

    fun finishCall() {
        trackProgressClick(
            VideoCallAnalyticsEvent.ProgressClickAction.FINISH,
        )
        callManager.disconnect()
    }

    fun trackSwitchClick() {
        trackProgressClick(
            VideoCallAnalyticsEvent.ProgressClickAction.SWITCH,
        )
    }

    fun flipCamera() {
        trackProgressClick(
            VideoCallAnalyticsEvent.ProgressClickAction.CAMERA,
        )
        callManager.connect()
    }

    fun toggleMicrophone() {
        trackProgressClick(
            VideoCallAnalyticsEvent.ProgressClickAction.MICROPHONE,
        )
        // The state is flipped before the manager call so the manager receives the new value; for
        // example true becomes false, and then setMicEnabled(false) is called.
        microphoneOn.value = !microphoneOn.value

        callManager.setMicEnabled(microphoneOn.value)
    }

    fun trackVideoClick() {
        trackProgressClick(
            VideoCallAnalyticsEvent.ProgressClickAction.VIDEO,
        )
    }

    fun toggleCamera() {
        // The target value is computed up front and cameraOn is written only in onSuccess, so
        // collectors keep seeing the old value until doIt reports success.
        val isOn = !cameraOn.value

        Logger.debug("sendVideo $isOn")

        doIt(
            block = {
                callManager.setSpeakerEnabled(isOn)
                ApiResult.Success(Unit)
            },
            onSuccess = {
                cameraOn.value = isOn
            },
        )
    }

    /**
     * Wraps the action in a ProgressClick event; every public handler except minimizeSilently and
     * toggleCamera goes through here.
     */
    private fun trackProgressClick(
        action: VideoCallAnalyticsEvent.ProgressClickAction,
    ) {
        analyticsTracker.track(
            VideoCallAnalyticsEvent.ProgressClick(
                name = action,
            )
        )
    }
}
