/*
 * STAND-IN for a WebRTC media stream (the media engine is not rebuilt): it keeps the sinks it is
 * rendered into; no frames flow.
 */
package com.melbevex.sdk.standin;

import call.LocalVideoStream;
import call.RemoteVideoStream;
import com.melbevex.sdk.call.RenderScaleType;
import com.melbevex.sdk.call.VideoStreamType;

import org.webrtc.RendererCommon;
import org.webrtc.VideoSink;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the sinks passed to render, ignoring scale type and renderer events, and never reports
 * screen sharing.
 */
public class StandInVideoStream implements LocalVideoStream, RemoteVideoStream {
    private final String streamId = UUID.randomUUID().toString();
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();

    @Override
    public void removeVideoSink(VideoSink videoSink) {
        sinks.remove(videoSink);
    }

    @Override
    public void render(VideoSink videoSink, RenderScaleType scaleType, RendererCommon.RendererEvents rendererEvents) {
        sinks.add(videoSink);
    }

    public List<VideoSink> getSinks() {
        return sinks;
    }

    @Override
    public VideoStreamType getStreamType() {
        return VideoStreamType.VIDEO;
    }

    @Override
    public String getStreamId() {
        return streamId;
    }

    @Override
    public boolean isScreenSharing() {
        return false;
    }
}
