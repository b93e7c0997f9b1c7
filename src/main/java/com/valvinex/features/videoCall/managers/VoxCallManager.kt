package com.valvinex.features.videoCall.managers

import com.valvinex.analytics.Analytics
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.features.videoCall.screens.VideoStreamAction
import com.valvinex.features.videoCall.screens.VideoStreamEvent
import com.valvinex.videoCall.analytics.VideoCallAnalyticsEvent
import com.valvinex.videoCall.analytics.reportVoxDebug
import com.valvinex.videoCall.domain.CallStarter
import com.melbevex.sdk.call.CallError
import com.melbevex.sdk.call.CallException
import com.melbevex.sdk.call.RejectMode
import com.melbevex.sdk.hardware.AudioDevice
import com.melbevex.sdk.hardware.VideoQuality
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import app.file.metadata.FileMetadata
import strings.CallStrings
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class VoxCallManager(
    client: Fa.c_2,
    private val callNotificationManager: VideoCallNotifier,
    private val platformManager: FileMetadata,
    audioDeviceManager: Ga.b_2,
    private val cameraManager: Ga.e_2,
    private val analytics: Analytics,
    private val callRingerManager: VideoCallLifecycle,
    private val getVideoCallCustomData: CallStarter,
) : Fa.d_2,
    Ea.g_2,
    Ea.i_2,
    VideoCallControls {

    /**
     * Held weakly, so this manager does not keep the call object alive. A null from get() means
     * there is no current call.
     */
    private var currentCall: WeakReference<Ea.e_2?> = WeakReference(null)

    private val callStateFlow = MutableStateFlow<CallState>(CallState.Unknown)
    private val videoEnabledFlow = MutableStateFlow(false)
    private val localVideoStreamFlow = MutableStateFlow<VideoStreamEvent.Local?>(null)
    private val remoteVideoStreamFlow = MutableStateFlow<VideoStreamEvent.Remote?>(null)

    /**
     * Each interface property exposes one backing flow under its own name. This one carries
     * CallState.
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
     * Registering in init means client callbacks such as J can arrive as soon as construction
     * finishes. Audio starts on the speaker, and the front camera starts at videoQuality.
     */
    init {
        client.s(this)

        audioDeviceManager.a(AudioDevice.SPEAKER)

        cameraManager.b(CameraType.Front.voxValue, videoQuality)
    }

    private fun addListener(call: Ea.e_2) {
        // Only the first element of b() gets c(this) here. Elements added later are attached in F.
        call.b().firstOrNull()?.c(this)
        call.e(this)
    }

    private fun removeListener(call: Ea.e_2) {
        call.b().firstOrNull()?.c(null)
        call.q(this)
    }

    /**
     * removeListener needs the call, so it must run before clear(). Call state is not set here;
     * each caller sets it.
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
     * Declines the current call with DECLINE. Only CallException is caught and logged, so cleanup
     * still runs and the state still ends as Disconnected.
     */
    override fun toggleCamera() {
        analytics.reportVoxDebug("VoxCallManagerImpl: rejectCall")
        callNotificationManager.dismissAllNotifications()
        try {
            currentCall.get()?.k(RejectMode.DECLINE, null)
        } catch (e: CallException) {
            analytics.reportVoxDebug("VoxCallManagerImpl: rejectCall exception $e")
        }
        cleanupCall()
        speakerStateFlow.value = CallState.Disconnected
    }

    override fun J(call: Ea.e_2, p1: Boolean, headers: MutableMap<*, *>) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onIncomingCall")
        // Only one call is held at a time. A second incoming call is rejected with BUSY, is never
        // stored, and gets no listener.
        if (currentCall.get() != null) {
            // Reject the new incoming call
            analytics.reportVoxDebug("VoxCallManagerImpl: onIncomingCall: reject with BUSY")
            call.k(RejectMode.BUSY, null)
        } else {
            currentCall = WeakReference(call)
            addListener(call)
            speakerStateFlow.value = CallState.Incoming
            analytics.reportVoxDebug("VoxCallManagerImpl: onIncomingCall: showIncomingCallNotification")
            callNotificationManager.updateNotification(
                platformManager.resolveMessage(
                    CallStrings.incomingCall,
                    DefaultLabels.label,
                ),
            )
            callRingerManager.start()
        }
    }

    /**
     * Notifications and the ringer are stopped even when there is no call. State moves to
     * Connecting only if a call exists and n() does not throw.
     */
    override fun release() {
        try {
            analytics.reportVoxDebug("VoxCallManagerImpl: answerCall")
            callNotificationManager.dismissAllNotifications()
            callRingerManager.stop()
            currentCall.get()?.let { currentCall ->
                currentCall.n(
                    Ea.a_2().apply {
                        c = Ea.r_2(
                            true,
                            false,
                        )
                        // The display name is read again from getVideoCallCustomData() on every
                        // answer.
                        a = getVideoCallCustomData().displayName
                    },
                )
                speakerStateFlow.value = CallState.Connecting
            }
        } catch (e: CallException) {
            analytics.reportVoxDebug("VoxCallManagerImpl: answerCall exception $e")
            Logger.error(e, "answer exception")
        }
    }

    override fun t(call: Ea.e_2, p1: MutableMap<*, *>?) {
        val currentCallId = currentCall.get()?.h() ?: "null"
        analytics.reportVoxDebug("VoxCallManagerImpl: onCallConnected currentCall: $currentCallId call ${call.h()}")
        // Events for any other call are ignored. With no current call, null never equals call.h(),
        // so the event is dropped.
        if (currentCall.get()?.h() != call.h()) {
            // This event represents a state of another call
            return
        }
        speakerStateFlow.value = CallState.Connected
        callNotificationManager.showNotification(
            platformManager.resolveMessage(
                CallStrings.callConnected,
                DefaultLabels.label,
            ),
        )
    }

    override fun s(call: Ea.e_2, p1: MutableMap<*, *>?, p2: Boolean) {
        val currentCallId = currentCall.get()?.h() ?: "null"
        analytics.reportVoxDebug("VoxCallManagerImpl: onCallDisconnected currentCall: $currentCallId call ${call.h()}")
        if (currentCall.get()?.h() != call.h()) {
            // This event represents a state of another call
            return
        }
        // The disconnection event is reported while the call is still current, before cleanupCall
        // clears it.
        analytics.logEventWithParams(VideoCallAnalyticsEvent.DisconnectionSubmit(call.j()))
        cleanupCall()
        speakerStateFlow.value = CallState.Disconnected
    }

    override fun l(call: Ea.e_2, p1: Int, p2: String?, p3: MutableMap<*, *>?) {
        val currentCallId = currentCall.get()?.h() ?: "null"
        analytics.reportVoxDebug("VoxCallManagerImpl: onCallFailed currentCall: $currentCallId call ${call.h()}")
        if (currentCall.get()?.h() != call.h()) {
            // This event represents a state of another call
            return
        }
        // Failed is published before cleanup, so observers can still see the old stream values
        // when Failed arrives.
        speakerStateFlow.value = CallState.Failed
        cleanupCall()
    }

    override fun g(call: Ea.e_2, p1: MutableMap<*, *>?) {
        val currentCallId = currentCall.get()?.h() ?: "null"
        analytics.reportVoxDebug("VoxCallManagerImpl: onCallRinging currentCall: $currentCallId call ${call.h()}")
        if (currentCall.get()?.h() != call.h()) {
            // This event represents a state of another call
            return
        }
        speakerStateFlow.value = CallState.Ringing
    }

    override fun n(call: Ea.e_2?, connectionStats: Ea.b_2?) {
        if (connectionStats != null) {
            // Logging only, one report per endpoint. A null y or null stats produce nothing.
            connectionStats.y?.forEach { (endpoint, stats) ->
                val endpointStats =
                    stats.j.values.joinToString { formatCodecStats(stats = it) }
                analytics.reportVoxDebug(
                    "VoxCallManagerImpl: onCallStatsReceived: ${endpoint.a()} $endpointStats",
                )
            }
        }
    }

    override fun E(endpoint: Ea.h_2) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onEndpointRemoved: ${endpoint.d()}")
        // Detaches this listener that F attached.
        endpoint.c(null)
    }

    override fun F(call: Ea.e_2, endpoint: Ea.h_2) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onEndpointAdded: ${call.h()} ${endpoint.d()}")
        endpoint.c(this)
    }

    override fun z(endpoint: Ea.h_2) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onEndpointInfoUpdated: ${endpoint.d()}")
    }

    override fun i(endpoint: Ea.h_2?, videoStream: Ea.l_2?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onRemoteVideoStreamAdded: ${endpoint?.d()}, stream: ${videoStream?.f() ?: "null"}")
        // Events missing either the endpoint or the stream are only logged. A StateFlow keeps just
        // the latest value, so an add followed quickly by a remove may reach observers only as the
        // remove.
        if (endpoint != null && videoStream != null) {
            cameraStateFlow.value = VideoStreamEvent.Remote(
                action = VideoStreamAction.Add,
                stream = videoStream,
                id = videoStream.f(),
                name = endpoint.b(),
            )
        }
    }

    /**
     * Mirrors i with the Remove action. The id and name come from the same stream and endpoint as
     * the add.
     */
    override fun u(endpoint: Ea.h_2?, videoStream: Ea.l_2?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onRemoteVideoStreamRemoved: ${endpoint?.d()} stream: ${videoStream?.f() ?: "null"}")
        if (endpoint != null && videoStream != null) {
            cameraStateFlow.value = VideoStreamEvent.Remote(
                action = VideoStreamAction.Remove,
                stream = videoStream,
                id = videoStream.f(),
                name = endpoint.b(),
            )
        }
    }

    override fun G(call: Ea.e_2?, videoStream: Ea.j_2?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onLocalVideoStreamAdded: ${call?.h() ?: "null"}")
        if (call != null && videoStream != null) {
            micStateFlow.value =
                VideoStreamEvent.Local(
                    action = VideoStreamAction.Add,
                    stream = videoStream,
                )
        }
    }

    override fun j(call: Ea.e_2?, videoStream: Ea.j_2?) {
        analytics.reportVoxDebug("VoxCallManagerImpl: onLocalVideoStreamRemoved: ${call?.h() ?: "null"}")
        if (call != null && videoStream != null) {
            micStateFlow.value =
                VideoStreamEvent.Local(
                    action = VideoStreamAction.Remove,
                    stream = videoStream,
                )
        }
    }

    /**
     * Returns false when there is no call.
     */
    override fun isMicEnabled(): Boolean = currentCall.get()?.c()?.isNotEmpty() == true

    override fun setMicEnabled(enabled: Boolean) {
        currentCall.get()?.a(enabled)
    }

    override fun connect() {
        val frontType = CameraType.Front.voxValue
        val backType = CameraType.Back.voxValue
        val currentType = cameraManager.c()
        // Toggles between the two types. For example, front becomes back, while back or any other
        // value becomes front.
        val newType = if (currentType == frontType) backType else frontType
        cameraManager.b(newType, videoQuality)
    }

    /**
     * Returns false when there is no call.
     */
    override fun isCameraEnabled(): Boolean = currentCall.get()?.r() == true

    override fun disconnect() {
        analytics.reportVoxDebug("VoxCallManagerImpl: hangup")
        // currentCall is not cleared here. cleanupCall runs when the s callback arrives for this
        // call.
        currentCall.get()?.s(null)
    }

    override fun setCameraEnabled(enabled: Boolean) {
        // Only publishes the flag and does not touch the call.
        videoEnabledFlow.value = enabled
    }

    override suspend fun setSpeakerEnabled(enabled: Boolean) {
        // Suspends until p reports back. ALREADY_IN_THIS_STATE counts as success, and other errors
        // are rethrown to the caller. With no call, it fails at once with IllegalStateException.
        // suspendCoroutine is not cancellable, so a callback that never fires leaves the caller
        // suspended.
        suspendCoroutine<Unit> { continuation ->
            currentCall.get()?.let { call ->
                call.p(
                    enabled,
                    object : Ea.f_2 {

                        override fun onComplete() {
                            continuation.resume(Unit)
                            Logger.info("VoxCallManagerImpl: sendVideo $enabled onComplete")
                        }

                        override fun a(exception: CallException) {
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

    private fun formatCodecStats(stats: Ea.o_2): String {
        // With f=640, g=480, i=X and h=30, this gives "640x480 codec: X to 30 fps".
        return "${stats.f}x${stats.g} codec: ${stats.i} to ${stats.h} fps"
    }

    companion object {

        /**
         * Shared by init and connect, so switching cameras keeps the same quality.
         */
        private val videoQuality = VideoQuality.VIDEO_QUALITY_HIGH
    }
}
