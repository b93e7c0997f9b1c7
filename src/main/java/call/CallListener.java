/*
 * Receives call lifecycle, messaging, endpoint, local video and statistics events. Each callback
 * passes the Call it concerns, so one listener can observe several calls.
 */
package call;

import java.util.Map;

/**
 * Defaults cover the optional events. Implementers must still handle connect, disconnect, ringing,
 * failure, endpoints, local video and stats.
 */
public interface CallListener {
    void onCallConnected(Call call, Map headers);

    default void onCallProgress(Call call, String message) {
    }

    default void onCallAccepted(Call call) {
    }

    default void onCallRejected(Call call) {
    }

    default void onMessageReceived(Call call, String text, String from, Map headers) {
    }

    /**
     * This is a separate no-op overload. The three-argument onCallDisconnected, which carries
     * headers and answeredElsewhere, is the abstract one that must be implemented.
     */
    default void onCallDisconnected(Call call) {
    }

    default void onCallUpdated(Call call) {
    }

    void onCallDisconnected(Call call, Map headers, boolean answeredElsewhere);

    void onCallRinging(Call call, Map headers);

    default void onCallStarted(Call call) {
    }

    /**
     * Reports the failure as a numeric code and a reason string, together with any headers.
     */
    void onCallFailed(Call call, int code, String reason, Map headers);

    void onEndpointAdded(Call call, Endpoint endpoint);

    void onLocalVideoStreamAdded(Call call, LocalVideoStream videoStream);

    void onLocalVideoStreamRemoved(Call call, LocalVideoStream videoStream);

    void onStatsReceived(Call call, ConnectionStats stats);
}
