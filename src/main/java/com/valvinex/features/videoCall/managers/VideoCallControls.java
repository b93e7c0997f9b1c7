package com.valvinex.features.videoCall.managers;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.d_2;

public interface VideoCallControls {
    d_2 getCameraStateFlow();

    d_2 getMicStateFlow();

    d_2 getParticipantsFlow();

    d_2 getSpeakerStateFlow();

    boolean isCameraEnabled();

    boolean isMicEnabled();

    /**
     * This is the only suspending member, through its Continuation; the camera and mic setters are
     * plain calls.
     */
    Object setSpeakerEnabled(boolean enabled, Continuation continuation);

    void toggleCamera();

    void setCameraEnabled(boolean enabled);

    void setMicEnabled(boolean enabled);

    void toggleMic();

    void switchCamera();

    void hangUp();
}
