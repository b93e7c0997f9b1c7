/*
 * Callbacks a connection uses to report its state changes and incoming l0_2 messages. Each one
 * passes the ConfTransportCallbacks it came from.
 */
package signaling;

import com.melbevex.sdk.internal.proto.l0_2;

public interface SignalingListener {
    void onMessage(ConfTransportCallbacks transport, l0_2 message);

    void onResumed(ConfTransportCallbacks transport);

    void onError(ConfTransportCallbacks transport, String error);

    void onReconnecting(ConfTransportCallbacks transport);

    void onOpened(ConfTransportCallbacks transport);
}
