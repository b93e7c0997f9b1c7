/*
 * Two callbacks: one receives an a_2 transport, the other a text string.
 */
package signaling;

import com.melbevex.sdk.internal.signaling.transport.a_2;

public interface TransportListener {
    void onTransport(a_2 transport);

    void onText(String text);
}
