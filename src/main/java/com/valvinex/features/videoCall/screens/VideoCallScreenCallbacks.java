package com.valvinex.features.videoCall.screens;

public interface VideoCallScreenCallbacks {
    /**
     * The only callback declared; implementers decide what closing the call screen does.
     */
    void closeScreen();
}
