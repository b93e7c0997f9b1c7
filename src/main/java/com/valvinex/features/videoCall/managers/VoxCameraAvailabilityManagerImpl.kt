package com.valvinex.features.videoCall.managers

import Jc.a_2
import availability.CameraAvailability
import camera.CameraEventsListener
import camera.VoxCameraManager
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VoxCameraAvailabilityManagerImpl(
    private val voxCallManager: VideoCallControls,
    voxCameraManager: VoxCameraManager,
    dispatchersProvider: DispatchersProvider,
) : VideoCallObserver, CameraAvailability.Listener, CoroutineScope, CameraEventsListener {
    /**
     * Set on disconnect so that a later availability event re-enables only after a real
     * disconnect.
     */
    private var cameraWasDisconnected = false

    /**
     * Main dispatcher, so the launched calls run on the main thread.
     */
    override val coroutineContext: CoroutineContext = Job() + dispatchersProvider.main

    init {
        voxCameraManager.addListener(this)
    }

    override fun onCameraAvailable() {
        a_2.a.k("onCameraAvailable")
        // Availability without a prior disconnect is ignored, and the flag resets so it fires
        // once.
        if (cameraWasDisconnected) {
            cameraWasDisconnected = false
            trySendVideo(true)
        }
    }

    override fun onCameraDisconnected() {
        a_2.a.k("onCameraDisconnected")
        cameraWasDisconnected = true
        trySendVideo(false)
    }

    private fun trySendVideo(send: Boolean) {
        launch {
            // Failures are logged and swallowed, so camera callbacks never throw from here.
            runCatching {
                voxCallManager.setSpeakerEnabled(isEnable = send)
            }.onFailure {
                a_2.a.f(it, "Error sending video")
            }
        }
    }

    /**
     * Camera errors are only logged and do not change cameraWasDisconnected.
     */
    override fun onCameraError(errorDescription: String) {
        a_2.a.d("onCameraError: $errorDescription")
    }

    override fun onCameraSwitchDone(result: Boolean) {
        a_2.a.k("onCameraSwitchDone $result")
    }

    override fun onCameraSwitchError(errorDescription: String) {
        a_2.a.d("camera switch error $errorDescription")
    }
}
