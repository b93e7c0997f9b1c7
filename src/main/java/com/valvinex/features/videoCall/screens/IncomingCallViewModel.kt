/*
 * Derives incoming-call screen state from the call manager's speakerStateFlow. Each exposed flow
 * maps that one state stream into a view mode, visibility, connecting status, status text and
 * icon, or an end signal. The accept, reject and dismiss handlers record analytics events. The
 * reject paths also call into the call manager and log any CallException instead of rethrowing it.
 */
package com.valvinex.features.videoCall.screens

import logging.Logger
import com.valvinex.arch.BaseViewModel
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.features.videoCall.managers.CallState
import com.valvinex.features.videoCall.managers.VideoCallControls
import com.valvinex.videoCall.analytics.VideoCallAnalyticsEvent
import com.melbevex.sdk.call.CallException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import resources.CallIcons
import resources.CallStrings

class IncomingCallViewModel(
    private val callManager: VideoCallControls,
) : BaseViewModel() {

    /**
     * True only while the state is Connecting. It is the shared source for showCall, isConnecting,
     * statusText and statusIcon.
     */
    private val connectingState = callManager.speakerStateFlow
        .map { it == CallState.Connecting }

    /**
     * Connected, Disconnected and Failed all map to OngoingCall, and every other state, such as
     * Incoming or Connecting, maps to IncomingCall. distinctUntilChanged drops repeats, so
     * Connected followed by Failed emits only once.
     */
    val viewMode: Flow<ViewMode> = callManager.speakerStateFlow.map {
        when (it) {
            CallState.Connected,
            CallState.Disconnected,
            CallState.Failed -> ViewMode.OngoingCall

            else -> ViewMode.IncomingCall
        }
    }.distinctUntilChanged()

    // Emits whenever the call is no longer incoming, connecting or connected
    val callEnded = callManager.speakerStateFlow.filterNot { it in listOf(CallState.Incoming, CallState.Connecting, CallState.Connected) }.map { Unit }

    /**
     * The call view is hidden while connecting and shown otherwise.
     */
    val showCall: Flow<Boolean> = connectingState.map { !it }

    val isConnecting: Flow<Boolean> = connectingState

    val statusText = isConnecting.map {
        if (it) {
            dataSource.getString(CallStrings.connectingText)
        } else {
            dataSource.getString(CallStrings.incomingText, DefaultLabels.label)
        }
    }

    val statusIcon = isConnecting.map {
        if (it) {
            CallIcons.connectingIcon
        } else {
            CallIcons.incomingIcon
        }
    }

    val screenIcon: Int
        get() = CallIcons.screenIcon

    private fun rejectCall() {
        try {
            callManager.toggleCamera()
        } catch (e: CallException) {
            Logger.error(e, "reject call exception")
        }
    }

    fun answerCall() {
        try {
            callManager.release()
        } catch (e: CallException) {
            Logger.error(e, "answer call exception")
        }
    }

    fun onAcceptClick() {
        analyticsTracker.track(VideoCallAnalyticsEvent.IncomingClick(VideoCallAnalyticsEvent.IncomingClickAction.ACCEPT))
    }

    /**
     * A dismissal is tracked only when accepted is false.
     */
    fun trackDismiss(accepted: Boolean) {
        if (!accepted) {
            analyticsTracker.track(VideoCallAnalyticsEvent.IncomingDismissed)
        }
    }

    /**
     * Runs the same call-manager step as onRejectClick but skips the CANCEL event.
     */
    fun rejectWithoutTracking() {
        rejectCall()
    }

    fun onRejectClick() {
        analyticsTracker.track(VideoCallAnalyticsEvent.IncomingClick(VideoCallAnalyticsEvent.IncomingClickAction.CANCEL))
        rejectCall()
    }

}
