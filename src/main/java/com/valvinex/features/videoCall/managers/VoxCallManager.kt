/*
 * Runs at most one video call at a time for the SDK client. It listens for incoming calls, keeps
 * the active call through a weak reference, and turns call and endpoint callbacks into four
 * StateFlows that the UI collects. An incoming call sets Incoming, posts a notification and starts
 * the ringer. release() starts the call and sets Connecting, and onCallConnected then sets
 * Connected. Declining, a remote disconnect or a failure runs cleanupCall, which resets the stream
 * flows, detaches listeners and stops the ringer and notifications. Callbacks for any call whose
 * callId differs from the held call are dropped.
 */
package com.valvinex.features.videoCall.managers

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.features.videoCall.screens.VideoStreamAction
import com.valvinex.features.videoCall.screens.VideoStreamEvent
import com.valvinex.videoCall.analytics.VideoCallAnalyticsEvent
import com.valvinex.videoCall.analytics.reportVoxDebug
import com.valvinex.videoCall.domain.CallStarter
import call.Call
import call.CallCompletionListener
import call.CallListener
import call.CallSettings
import call.ConnectionStats
import call.Endpoint
import call.EndpointListener
import call.LocalVideoStream
import call.VideoReceiveStats
import call.VideoSettings
import camera.VoxCameraManager
import com.melbevex.sdk.hardware.AudioDeviceManager
import voip.Client
import voip.IncomingCallListener
import com.melbevex.sdk.call.CallError
import com.melbevex.sdk.call.CallException
import com.melbevex.sdk.call.RejectMode
import com.melbevex.sdk.hardware.AudioDevice
import com.melbevex.sdk.hardware.VideoQuality
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import app.file.metadata.FileMetadata
import resources.CallStrings
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * One instance acts as the listener for the client, for the call and for each endpoint, so every
 * SDK callback comes back to these methods.
 */
internal class VoxCallManager(
    client: Client,
    private val callNotificationManager: VideoCallNotifier,
    private val platformManager: FileMetadata,
    audioDeviceManager: AudioDeviceManager,
    private val cameraManager: VoxCameraManager,
    private val analytics: AnalyticsFlowTracker,
    private val callRingerManager: VideoCallLifecycle,
    private val getVideoCallCustomData: CallStarter,
) : IncomingCallListener,
    CallListener,
    EndpointListener,
    VideoCallControls {

    /**
     * Held weakly, so the manager does not keep the Call alive. Once the SDK drops it, get()
     * returns null, and every method treats that as having no call, including accepting a new
     * incoming call.
     */
    private var currentCall: WeakReference<Call?> = WeakReference(null)

    /**
     * Starts at Unknown and is written only by this class. After a call ends it stays at
     * Disconnected or Failed until the next call.
     */
    private val callStateFlow = MutableStateFlow<CallState>(CallState.Unknown)
    private val videoEnabledFlow = MutableStateFlow(false)
    /**
     * Each of the two stream flows holds only the latest event. cleanupCall sets both to null.
     */
    private val localVideoStreamFlow = MutableStateFlow<VideoStreamEvent.Local?>(null)
    private val remoteVideoStreamFlow = MutableStateFlow<VideoStreamEvent.Remote?>(null)

    /**
     * Each exposed flow returns the same object as its private backing flow, so writing
     * speakerStateFlow.value changes callStateFlow. The other three pairs work the same way.
     */
    override val speakerStateFlow: MutableStateFlow<CallState>
        get() = callStateFlow

    override val micStateFlow: MutableStateFlow<VideoStreamEvent.Local?>
        get() = localVideoStreamFlow

    override val cameraStateFlow: MutableStateFlow<VideoStreamEvent.Remote?>
        get() = remoteVideoStreamFlow

    override val participantsFlow: MutableStateFlow<Boolean>
        get() = videoEnabledFlow

    /**
     * Registering in init means client callbacks such as onIncomingCall can arrive as soon as construction
     * finishes. Audio starts on the speaker, and the front camera starts at videoQuality.
     */
    init {
        client.setIncomingCallListener(this)

        audioDeviceManager.selectAudioDevice(AudioDevice.SPEAKER)

        cameraManager.setCamera(CameraType.Front.voxValue, videoQuality)
    }

    private fun addListener(call: Call) {
        // Only the first endpoint gets this listener here. Endpoints added later are attached in
        // onEndpointAdded.
        call.endpoints.firstOrNull()?.setEventListener(this)
        call.addEventListener(this)
    }

    /**
     * Clears only the first endpoint's listener. Endpoints attached in onEndpointAdded keep this
     * listener unless onEndpointRemoved fires for them.
     */
    private fun removeListener(call: Call) {
        call.endpoints.firstOrNull()?.setEventListener(null)
        call.removeEventListener(this)
    }

    /**
     * removeListener runs before clear() because it needs the call object. cleanupCall does not
     * set the call state, so each caller sets Disconnected or Failed itself.
     */
    private fun cleanupCall() {
        micStateFlow.value = null
        cameraStateFlow.value = null
        currentCall.get()?.let { removeListener(call = it) }
        currentCall.clear()
        callRingerManager.stop()
        callNotificationManager.cancelNotification()
        videoEnabledFlow.value = false
    }

    /**
     * Declines the held call with RejectMode.DECLINE. Cleanup and Disconnected happen even when
     * reject throws CallException or there is no call.
     */
    override fun toggleCamera() {
        analytics.reportVoxDebug("VoxCallManagerImpl: rejectCall")
        callNotificationManager.dismissAllNotifications()
        try {
            currentCall.get()?.reject(RejectMode.DECLINE, null)
        } catch (e: CallException) {
            analytics.reportVoxDebug("VoxCallManagerImpl: rejectCall exception $e")
        }
        cleanupCall()
        speakerStateFlow.value = CallState.Disconnected
    }

    override fun onIncomingCall(call: Call, hasIncomingVideo: Boolean, headers: MutableMap<*, *>?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onIncomingCall")
        if (currentCall.get() != null) {
            // Reject the new incoming call
            analytics.reportVoxDebug("VoxCallManagerImpl: onIncomingCall: reject with BUSY")
            call.reject(RejectMode.BUSY, null)
        } else {
            // The call is stored before listeners are attached, so callbacks that arrive next pass
            // the callId check in the call-state handlers.
            currentCall = WeakReference(call)
            addListener(call)
            speakerStateFlow.value = CallState.Incoming
            analytics.reportVoxDebug("VoxCallManagerImpl: onIncomingCall: showIncomingCallNotification")
            callNotificationManager.updateNotification(
                platformManager.getString(
                    CallStrings.incomingCall,
                    DefaultLabels.label,
                ),
            )
            callRingerManager.start()
        }
    }

    /**
     * Notifications and the ringer are stopped even when there is no call. State moves to
     * Connecting only if a call exists and start() does not throw.
     */
    override fun release() {
        try {
            analytics.reportVoxDebug("VoxCallManagerImpl: answerCall")
            callNotificationManager.dismissAllNotifications()
            callRingerManager.stop()
            currentCall.get()?.let { currentCall ->
                currentCall.start(
                    CallSettings().apply {
                        videoSettings = VideoSettings(
                            true,
                            false,
                        )
                        displayName = getVideoCallCustomData().value
                    },
                )
                // Set only after start returns. If start throws, the catch skips this line and the
                // state stays Incoming.
                speakerStateFlow.value = CallState.Connecting
            }
        } catch (e: CallException) {
            analytics.reportVoxDebug("VoxCallManagerImpl: answerCall exception $e")
            Logger.error(e, "answer exception")
        }
    }

    override fun onCallConnected(call: Call, headers: MutableMap<*, *>?) {
        val currentCallId = currentCall.get()?.callId ?: "null"
        analytics.reportVoxDebug("VoxCallManagerImpl: onCallConnected currentCall: $currentCallId call ${call.callId}")
        // Events for any other call are ignored. With no current call, null never equals call.callId,
        // so the event is dropped.
        if (currentCall.get()?.callId != call.callId) {
            // This event represents a state of another call
            return
        }
        speakerStateFlow.value = CallState.Connected
        callNotificationManager.showNotification(
            platformManager.getString(
                CallStrings.callConnected,
                DefaultLabels.label,
            ),
        )
    }

    /**
     * The analytics event is logged while the call is still the held one. cleanupCall runs before
     * the state becomes Disconnected, so collectors that react to Disconnected already see null
     * stream flows.
     */
    override fun onCallDisconnected(call: Call, headers: MutableMap<*, *>?, answeredElsewhere: Boolean) {
        val currentCallId = currentCall.get()?.callId ?: "null"
        analytics.reportVoxDebug("VoxCallManagerImpl: onCallDisconnected currentCall: $currentCallId call ${call.callId}")
        if (currentCall.get()?.callId != call.callId) {
            // This event represents a state of another call
            return
        }
        analytics.logEventWithParams(VideoCallAnalyticsEvent.DisconnectionSubmit(call.creationTime))
        cleanupCall()
        speakerStateFlow.value = CallState.Disconnected
    }

    /**
     * Here Failed is set before cleanupCall, the reverse of onCallDisconnected, and no
     * disconnection event is logged.
     */
    override fun onCallFailed(call: Call, code: Int, reason: String?, headers: MutableMap<*, *>?) {
        val currentCallId = currentCall.get()?.callId ?: "null"
        analytics.reportVoxDebug("VoxCallManagerImpl: onCallFailed currentCall: $currentCallId call ${call.callId}")
        if (currentCall.get()?.callId != call.callId) {
            // This event represents a state of another call
            return
        }
        speakerStateFlow.value = CallState.Failed
        cleanupCall()
    }

    /**
     * Only the state changes here. The ringer and notification are left as they are.
     */
    override fun onCallRinging(call: Call, headers: MutableMap<*, *>?) {
        val currentCallId = currentCall.get()?.callId ?: "null"
        analytics.reportVoxDebug("VoxCallManagerImpl: onCallRinging currentCall: $currentCallId call ${call.callId}")
        if (currentCall.get()?.callId != call.callId) {
            // This event represents a state of another call
            return
        }
        speakerStateFlow.value = CallState.Ringing
    }

    /**
     * Logs stats for every endpoint, whichever call they belong to. Each endpoint's active video
     * stats are joined with ", ", for example "640x480 codec: X to 30 fps, 320x240 codec: X to 15
     * fps". A null activeVideo map gives an empty string.
     */
    override fun onStatsReceived(call: Call?, connectionStats: ConnectionStats?) {
        if (connectionStats != null) {
            connectionStats.endpoints?.forEach { (endpoint, stats) ->
                val endpointStats =
                    stats.activeVideo.orEmpty().values.joinToString { formatCodecStats(stats = it) }
                analytics.reportVoxDebug(
                    "VoxCallManagerImpl: onCallStatsReceived: ${endpoint.sipUri} $endpointStats",
                )
            }
        }
    }

    override fun onEndpointRemoved(endpoint: Endpoint) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onEndpointRemoved: ${endpoint.endpointId}")
        // Detaches this listener that onEndpointAdded attached.
        endpoint.setEventListener(null)
    }

    override fun onEndpointAdded(call: Call, endpoint: Endpoint) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onEndpointAdded: ${call.callId} ${endpoint.endpointId}")
        endpoint.setEventListener(this)
    }

    override fun onEndpointUpdated(endpoint: Endpoint) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onEndpointInfoUpdated: ${endpoint.endpointId}")
    }

    /**
     * The StateFlow keeps only the newest value, so a slow collector may see only the remove of a
     * stream that was added and removed quickly. Events with a null endpoint or stream are logged
     * but not emitted.
     */
    override fun onVideoStreamAdded(endpoint: Endpoint?, videoStream: LocalVideoStream?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onRemoteVideoStreamAdded: ${endpoint?.endpointId}, stream: ${videoStream?.streamId ?: "null"}")
        if (endpoint != null && videoStream != null) {
            cameraStateFlow.value = VideoStreamEvent.Remote(
                action = VideoStreamAction.Add,
                stream = videoStream,
                streamId = videoStream.streamId,
                userDisplayName = endpoint.userName,
            )
        }
    }

    /**
     * Mirrors onVideoStreamAdded with the Remove action. The id and name come from the same stream and endpoint as
     * the add.
     */
    override fun onVideoStreamRemoved(endpoint: Endpoint?, videoStream: LocalVideoStream?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onRemoteVideoStreamRemoved: ${endpoint?.endpointId} stream: ${videoStream?.streamId ?: "null"}")
        if (endpoint != null && videoStream != null) {
            cameraStateFlow.value = VideoStreamEvent.Remote(
                action = VideoStreamAction.Remove,
                stream = videoStream,
                streamId = videoStream.streamId,
                userDisplayName = endpoint.userName,
            )
        }
    }

    /**
     * Emits only when both the call and the stream are non-null. Otherwise the event is only
     * logged.
     */
    override fun onLocalVideoStreamAdded(call: Call?, videoStream: LocalVideoStream?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onLocalVideoStreamAdded: ${call?.callId ?: "null"}")
        if (call != null && videoStream != null) {
            micStateFlow.value =
                VideoStreamEvent.Local(
                    action = VideoStreamAction.Add,
                    stream = videoStream,
                )
        }
    }

    override fun onLocalVideoStreamRemoved(call: Call?, videoStream: LocalVideoStream?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onLocalVideoStreamRemoved: ${call?.callId ?: "null"}")
        if (call != null && videoStream != null) {
            micStateFlow.value =
                VideoStreamEvent.Local(
                    action = VideoStreamAction.Remove,
                    stream = videoStream,
                )
        }
    }

    /**
     * True only when a call is held and its videoStreams collection is non-empty. With no call, it
     * returns false.
     */
    override fun isMicEnabled(): Boolean = currentCall.get()?.videoStreams?.isNotEmpty() == true

    /**
     * Does nothing when no call is held.
     */
    override fun setMicEnabled(enabled: Boolean) {
        currentCall.get()?.sendAudio(enabled)
    }

    /**
     * Switches between front and back. Any current camera value other than front, such as one set
     * outside this class, switches to front.
     */
    override fun connect() {
        val frontType = CameraType.Front.voxValue
        val backType = CameraType.Back.voxValue
        val currentType = cameraManager.camera
        val newType = if (currentType == frontType) backType else frontType
        cameraManager.setCamera(newType, videoQuality)
    }

    /**
     * Reads the held call's isMicrophoneEnabled. With no call, it returns false.
     */
    override fun isCameraEnabled(): Boolean = currentCall.get()?.isMicrophoneEnabled == true

    override fun disconnect() {
        analytics.reportVoxDebug("VoxCallManagerImpl: hangup")
        // currentCall is not cleared here. cleanupCall runs when onCallDisconnected arrives for
        // this call.
        currentCall.get()?.hangup(null)
    }

    /**
     * Only updates participantsFlow's backing value. The call and camera are not touched.
     */
    override fun setCameraEnabled(enabled: Boolean) {
        videoEnabledFlow.value = enabled
    }

    override suspend fun setSpeakerEnabled(enabled: Boolean) {
        // Suspends until sendVideo reports back. ALREADY_IN_THIS_STATE counts as success, and other errors
        // are rethrown to the caller. With no call, it fails at once with IllegalStateException.
        // suspendCoroutine is not cancellable, so a callback that never fires leaves the caller
        // suspended.
        suspendCoroutine<Unit> { continuation ->
            currentCall.get()?.let { call ->
                call.sendVideo(
                    enabled,
                    object : CallCompletionListener {

                        override fun onComplete() {
                            // resume runs before logging, so the caller resumes even if logging
                            // throws.
                            continuation.resume(Unit)
                            Logger.info("VoxCallManagerImpl: sendVideo $enabled onComplete")
                        }

                        override fun onError(exception: CallException) {
                            Logger.error(exception)
                            when (exception.errorCode) {
                                CallError.ALREADY_IN_THIS_STATE -> {
                                    continuation.resume(Unit)
                                }

                                else -> continuation.resumeWithException(exception)
                            }
                        }
                    },
                )
            } ?: continuation.resumeWithException(IllegalStateException("no ongoing call"))
        }
    }

    private fun formatCodecStats(stats: VideoReceiveStats): String {
        // With 640x480, codec X and 30 fps, this gives "640x480 codec: X to 30 fps".
        return "${stats.frameWidth}x${stats.frameHeight} codec: ${stats.codec} to ${stats.framesPerSecond} fps"
    }

    companion object {

        /**
         * Shared by init and connect, so switching cameras keeps the same quality.
         */
        private val videoQuality = VideoQuality.VIDEO_QUALITY_HIGH
    }
}
