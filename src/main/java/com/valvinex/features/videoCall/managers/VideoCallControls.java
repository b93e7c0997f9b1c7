/*
 * Contract for in-call media controls: four state Flows, camera and mic getters and setters, a
 * suspending speaker setter, and connect, disconnect and release without results.
 */
package com.valvinex.features.videoCall.managers;

import kotlin.coroutines.Continuation;

import com.valvinex.features.videoCall.screens.VideoStreamEvent;

import kotlinx.coroutines.flow.Flow;

public interface VideoCallControls {
    Flow<VideoStreamEvent.Remote> getCameraStateFlow();

    Flow<VideoStreamEvent.Local> getMicStateFlow();

    Flow<Boolean> getParticipantsFlow();

    Flow<CallState> getSpeakerStateFlow();

    boolean isCameraEnabled();

    boolean isMicEnabled();

    /**
     * Suspends through the Continuation, unlike the other setters, which return immediately.
     */
    Object setSpeakerEnabled(boolean enabled, Continuation continuation);

    void toggleCamera();

    void setCameraEnabled(boolean enabled);

    void setMicEnabled(boolean enabled);

    void release();

    void connect();

    void disconnect();
}
