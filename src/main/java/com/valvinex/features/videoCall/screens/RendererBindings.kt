/*
 * Attaches a VideoStream to a WebRTC SurfaceViewRenderer and detaches it again. The bound stream
 * is kept in the view's tag, so unbindStream can remove the renderer as a sink even when no stream
 * is passed. While the stream is bound, each frame-resolution change chooses fit scaling for
 * rotations of 90 or 270 and fill scaling for any other rotation.
 */
package com.valvinex.features.videoCall.screens

import call.VideoStream
import com.melbevex.sdk.call.RenderScaleType
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import s2.ResourceIds

// Frame rotations (in degrees) for which the video is fitted instead of filled
private val rotations = listOf(90, 270)

fun SurfaceViewRenderer.bindStream(stream: VideoStream) {
    setMirror(false)
    stream.render(
        this,
        RenderScaleType.SCALE_FIT,
        object : RendererCommon.RendererEvents {
            // Nothing to do on the first frame; only the resolution decides the scaling.
            override fun onFirstFrameRendered() = Unit

            override fun onFrameResolutionChanged(
                width: Int,
                height: Int,
                rotation: Int
            ) {
                // post runs the scaling change on the view's UI thread, whichever thread delivers
                // the callback.
                post {
                    setScalingType(
                        if (rotation in rotations)
                            RendererCommon.ScalingType.SCALE_ASPECT_FIT
                        else
                            RendererCommon.ScalingType.SCALE_ASPECT_FILL
                    )
                }
            }
        })
    setTag(ResourceIds.video_stream_tag, stream)
}

/**
 * The sink is removed from both the passed stream and the tagged one, and then the tag is cleared.
 */
fun SurfaceViewRenderer.unbindStream(stream: VideoStream? = null) {
    stream?.run { removeVideoSink(this@unbindStream) }
    (getTag(ResourceIds.video_stream_tag) as? VideoStream)?.run { removeVideoSink(this@unbindStream) }
    setTag(ResourceIds.video_stream_tag, null)
}
