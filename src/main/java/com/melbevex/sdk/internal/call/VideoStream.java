/*
 * Video stream that holds a list of sinks and attaches them to its VideoTrack whenever a track is
 * present. Adding and removing renderers is posted to the shared TaskQueue. SurfaceViewRenderer
 * init and release are posted again to the Android main looper, so a sink can be in the list and
 * attached before its surface is initialized. setVideoTrack(null) detaches the sinks but keeps
 * them, so the next track attaches them again.
 */
package com.melbevex.sdk.internal.call;

import call.IVideoStream;

import android.os.Handler;
import android.os.Looper;

import com.melbevex.sdk.call.RenderScaleType;
import com.melbevex.sdk.call.VideoStreamType;
import com.melbevex.sdk.internal.Logger;
import com.melbevex.sdk.internal.utils.TaskQueue;
import com.melbevex.webrtc.EglBase;
import com.melbevex.webrtc.RendererCommon;
import com.melbevex.webrtc.SurfaceViewRenderer;
import com.melbevex.webrtc.VideoSink;
import com.melbevex.webrtc.VideoTrack;

import java.util.concurrent.CopyOnWriteArrayList;

class VideoStream implements IVideoStream {

    protected VideoTrack videoTrack = null;
    /**
     * Registered sinks, kept while there is no track so they can be attached when one arrives.
     */
    protected CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<VideoSink>();
    /**
     * Add and remove run on this queue, not on the caller's thread.
     */
    private TaskQueue executor = TaskQueue.getInstance();
    protected VideoStreamType streamType;
    protected EglBase eglBase;
    protected String streamId = null;
    /**
     * Cleared by close; it affects only isActive and the log tag.
     */
    private boolean active;

    VideoStream(EglBase eglBase) {
        this.eglBase = eglBase;
        this.streamType = VideoStreamType.VIDEO;
        this.active = true;
    }

    @Override
    public VideoStreamType getStreamType() {
        return streamType;
    }

    @Override
    public String getStreamId() {
        return streamId;
    }

    /**
     * The null check runs on the caller's thread, and the removal itself happens later on the task
     * queue.
     */
    @Override
    public void removeVideoRenderer(final VideoSink videoSink) {
        Logger.debug(streamTag() + "removeVideoRenderer: " + videoSink);
        if (videoSink == null) {
            Logger.error(streamTag() + "removeViewRenderer: viewRenderer is null");
            return;
        }
        executor.post(new Runnable() {
            @Override
            public void run() {
                removeRenderer(videoSink);
            }
        });
    }

    @Override
    public void render(final VideoSink view, final RenderScaleType renderer, final RendererCommon.RendererEvents renderEventsListener) {
        Logger.debug(streamTag() + "addVideoRenderer: " + view
                + ", scale type = " + renderer + ", renderEventsListener = " + renderEventsListener);
        if (view == null) {
            Logger.error(streamTag() + "addVideoRenderer: viewRenderer is null");
            return;
        }
        executor.post(new Runnable() {
            @Override
            public void run() {
                addRenderer(view, renderEventsListener, renderer);
            }
        });
    }

    @Override
    public String toString() {
        return "VideoStream: " + getStreamId();
    }

    /**
     * Marks the stream inactive, then posts one removal per sink; the removals run later on the
     * task queue.
     */
    public void close() {
        Logger.debug(streamTag() + "close");
        active = false;
        if (!sinks.isEmpty()) {
            for (VideoSink videoSink : sinks) {
                removeVideoRenderer(videoSink);
            }
        }
    }

    /**
     * SCALE_FILL maps to aspect fill and every other value to aspect fit.
     */
    private RendererCommon.ScalingType toScalingType(RenderScaleType scaleType) {
        switch (scaleType) {
            case SCALE_FILL:
                return RendererCommon.ScalingType.SCALE_ASPECT_FILL;
            default:
                return RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        }
    }

    /**
     * Runs on the main looper. A RuntimeException from init leads to release and one retry with
     * the same arguments, and a second failure is only logged. The finally block sets the scaling
     * type whether or not init succeeded.
     */
    private void initRenderer(VideoSink viewRenderer, RendererCommon.RendererEvents renderEventsListener, RenderScaleType renderer) {
        try {
            try {
                if (eglBase == null) {
                    Logger.warn(streamTag() + "addVideoRenderer: eglBase is invalid");
                    ((SurfaceViewRenderer) viewRenderer).init(null, renderEventsListener);
                } else {
                    ((SurfaceViewRenderer) viewRenderer).init(eglBase.getEglBaseContext(), renderEventsListener);
                }
            } catch (RuntimeException e) {
                // Release the renderer and retry the initialization once
                ((SurfaceViewRenderer) viewRenderer).release();
                if (eglBase == null) {
                    Logger.warn(streamTag() + "addVideoRenderer: eglBase is invalid");
                    ((SurfaceViewRenderer) viewRenderer).init(null, renderEventsListener);
                } else {
                    ((SurfaceViewRenderer) viewRenderer).init(eglBase.getEglBaseContext(), renderEventsListener);
                }
            }
        } catch (RuntimeException e) {
            Logger.error(streamTag() + "addVideoRenderer: failed to init SurfaceViewRenderer");
        } finally {
            ((SurfaceViewRenderer) viewRenderer).setScalingType(toScalingType(renderer));
        }
    }

    /**
     * Duplicates are rejected. Non-SurfaceViewRenderer sinks are added without any init step, and
     * the finally block adds and attaches the sink even if posting the init throws.
     */
    private void addRenderer(VideoSink viewRenderer, RendererCommon.RendererEvents renderEventsListener, RenderScaleType renderer) {
        if (sinks.contains(viewRenderer)) {
            Logger.error(streamTag() + "addVideoRenderer: viewRenderer = " + viewRenderer + "is already added");
            return;
        }
        try {
            if (viewRenderer instanceof SurfaceViewRenderer) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    initRenderer(viewRenderer, renderEventsListener, renderer);
                });
            }
        } finally {
            sinks.add(viewRenderer);
            if (videoTrack != null) {
                attachSink(viewRenderer);
            }
        }
    }

    /**
     * The image is cleared on the task queue and release is posted to the main looper; a renderer
     * that was never added only logs an error.
     */
    private void removeRenderer(VideoSink viewRenderer) {
        if (sinks.contains(viewRenderer)) {
            if (viewRenderer instanceof SurfaceViewRenderer) {
                ((SurfaceViewRenderer) viewRenderer).clearImage();
                new Handler(Looper.getMainLooper()).post(((SurfaceViewRenderer) viewRenderer)::release);
            }
            sinks.remove(viewRenderer);
            if (videoTrack != null) {
                detachSink(viewRenderer);
            }
        } else {
            Logger.error(streamTag() + "failed to remove video renderer");
        }
    }

    private void attachSink(VideoSink viewRenderer) {
        if (videoTrack != null) {
            videoTrack.addSink(viewRenderer);
        }
    }

    private void detachSink(VideoSink viewRenderer) {
        if (viewRenderer != null && videoTrack != null) {
            videoTrack.removeSink(viewRenderer);
        }
    }

    VideoTrack getVideoTrack() {
        return videoTrack;
    }

    boolean isActive() {
        return active;
    }

    /**
     * A null track clears each surface image and detaches each sink while keeping it in the list;
     * streamId keeps the old track's id.
     */
    protected void setVideoTrack(VideoTrack track) {
        if (track == null) {
            for (VideoSink sink : sinks) {
                if (sink instanceof SurfaceViewRenderer) {
                    ((SurfaceViewRenderer) sink).clearImage();
                }
                detachSink(sink);
            }
        }
        videoTrack = track;
        if (track == null) {
            return;
        }
        // The stream id always follows the current non-null track's id.
        streamId = track.id();
        for (VideoSink sink : sinks) {
            attachSink(sink);
        }
    }

    void setStreamType(VideoStreamType streamType) {
        this.streamType = streamType;
    }

    /**
     * Tag form, for example "VideoStream[abc,VIDEO,ACTIVE]:" for an active stream with id abc.
     */
    protected String streamTag() {
        return "VideoStream[" + getStreamId() + "," + streamType + (this.active ? ",ACTIVE]:" : ",INACTIVE]:");
    }
}
