/*
 * Receives participant events, covering addition, removal, updates and changes, as well as video
 * stream addition, removal, and receive start and stop with a reason.
 */
package call;

import com.melbevex.sdk.call.VideoStreamReceiveStopReason;

public interface EndpointListener {
    default void onEndpointAdded(Endpoint endpoint) {
    }

    default void onEndpointRemoved(Endpoint endpoint) {
    }

    /**
     * Stream addition, stream removal and onEndpointUpdated have no default, so every implementer
     * must handle them.
     */
    void onVideoStreamAdded(Endpoint endpoint, LocalVideoStream localVideoStream);

    default void onVideoStreamReceiveStarted(Endpoint endpoint, LocalVideoStream localVideoStream) {
    }

    default void onVideoStreamReceiveStopped(Endpoint endpoint, LocalVideoStream localVideoStream, VideoStreamReceiveStopReason reason) {
    }

    void onVideoStreamRemoved(Endpoint endpoint, LocalVideoStream localVideoStream);

    void onEndpointUpdated(Endpoint endpoint);

    default void onEndpointChanged(Endpoint endpoint) {
    }
}
