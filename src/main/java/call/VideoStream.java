/*
 * Declares a video stream, identified by id and type, that renders into WebRTC VideoSink targets
 * with a scale type and renderer events, and can detach a sink.
 */
package call;

import com.melbevex.sdk.call.RenderScaleType;
import com.melbevex.sdk.call.VideoStreamType;
import org.webrtc.RendererCommon;
import org.webrtc.VideoSink;

public interface VideoStream {
    void removeVideoSink(VideoSink videoSink);

    void render(VideoSink videoSink, RenderScaleType scaleType, RendererCommon.RendererEvents rendererEvents);

    VideoStreamType getStreamType();

    String getStreamId();
}
