package com.melbevex.sdk.call;

/**
 * What a video stream carries: camera video or a shared screen.
 */
public enum VideoStreamType {
    VIDEO,
    SCREEN_SHARING
}
