package com.valvinex.features.videoCall.screens;

public interface VideoCallScreenCallbacks {
    /**
     * The only callback declared; implementers decide what going back does.
     */
    void onBackPressed();
}
