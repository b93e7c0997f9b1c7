/*
 * Event holding the Endpoint, the LocalVideoStream and the VideoStreamReceiveStopReason for a
 * stopped video receive. CallEventDispatcher passes all three, in that order, to
 * onVideoStreamReceiveStopped on the endpoint listener.
 */
package app.events;

import call.Endpoint;
import call.LocalVideoStream;

import com.melbevex.sdk.call.VideoStreamReceiveStopReason;

public class StopReceivingVideoEvent extends CallEvent {
    private final Endpoint endpoint;
    private final LocalVideoStream stream;
    private final VideoStreamReceiveStopReason reason;

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public VideoStreamReceiveStopReason getReason() {
        return reason;
    }

    public LocalVideoStream getStream() {
        return stream;
    }

    public StopReceivingVideoEvent(Endpoint endpoint,
                                   LocalVideoStream stream, VideoStreamReceiveStopReason reason) {
        this.endpoint = endpoint;
        this.stream = stream;
        this.reason = reason;
    }
}
