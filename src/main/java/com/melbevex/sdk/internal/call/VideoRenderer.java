/*
 * Extends VideoStream into a local video stream that also holds a second stream id, fixed at
 * construction, plus an enabled flag, a size and a callback set later through setters.
 */
package com.melbevex.sdk.internal.call;

import call.LocalVideoStream;

import com.melbevex.webrtc.EglBase;

class VideoRenderer extends VideoStream implements LocalVideoStream {
    private boolean enabled = true;
    private int width;
    private int height;
    private final String streamId2;
    private CallConnectionContract callback;

    VideoRenderer(EglBase eglContext, String streamId2) {
        super(eglContext);
        this.streamId2 = streamId2;
    }

    @Override
    public boolean isScreenSharing() {
        return enabled;
    }

    String getStreamId2() {
        return streamId2;
    }

    void setCallback(CallConnectionContract callback) {
        this.callback = callback;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
