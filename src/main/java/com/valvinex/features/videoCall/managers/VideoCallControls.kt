package com.valvinex.features.videoCall.managers

import com.valvinex.features.videoCall.screens.VideoStreamEvent
import kotlinx.coroutines.flow.Flow

interface VideoCallControls {
    val cameraStateFlow: Flow<VideoStreamEvent.Remote?>

    val micStateFlow: Flow<VideoStreamEvent.Local?>

    val participantsFlow: Flow<Boolean>

    val speakerStateFlow: Flow<CallState>

    fun isCameraEnabled(): Boolean

    fun isMicEnabled(): Boolean

    /**
     * This is the only suspending member; the camera and mic setters are plain calls.
     */
    suspend fun setSpeakerEnabled(enabled: Boolean)

    fun toggleCamera()

    fun setCameraEnabled(enabled: Boolean)

    fun setMicEnabled(enabled: Boolean)

    fun release()

    fun connect()

    fun disconnect()
}
