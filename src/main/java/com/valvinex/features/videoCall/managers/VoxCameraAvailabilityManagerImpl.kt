/*
 * Reacts when the camera is lost or comes back, as reported by VoxCameraManager, which it
 * registers with in init. A disconnect sets a flag and calls setSpeakerEnabled(false).
 * Availability calls setSpeakerEnabled(true) only after such a disconnect, then clears the flag.
 * The other callbacks only log.
 */
package com.valvinex.features.videoCall.managers

import timber.log.Timber
import camera.CameraAvailability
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
     * Keeps onCameraAvailable from acting when no disconnect came before it; two availability
     * events after one disconnect give only one call.
     */
    private var cameraWasDisconnected = false

    override val coroutineContext: CoroutineContext = Job() + dispatchersProvider.main()

    init {
        voxCameraManager.addListener(this)
    }

    override fun onCameraAvailable() {
        Timber.i("onCameraAvailable")
        if (cameraWasDisconnected) {
            cameraWasDisconnected = false
            trySendVideo(true)
        }
    }

    override fun onCameraDisconnected() {
        Timber.i("onCameraDisconnected")
        cameraWasDisconnected = true
        trySendVideo(false)
    }

    private fun trySendVideo(send: Boolean) {
        // Runs on the main dispatcher; an exception from the call is logged and not rethrown.
        launch {
            runCatching {
                voxCallManager.setSpeakerEnabled(enabled = send)
            }.onFailure {
                Timber.e(it, "Error sending video")
            }
        }
    }

    override fun onCameraError(errorDescription: String) {
        Timber.e("onCameraError: $errorDescription")
    }

    override fun onCameraSwitchDone(result: Boolean) {
        Timber.i("onCameraSwitchDone $result")
    }

    override fun onCameraSwitchError(errorDescription: String) {
        Timber.e("camera switch error $errorDescription")
    }
}
