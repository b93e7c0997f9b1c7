/*
 * Receives each text message together with the transport that delivered it.
 */
package com.melbevex.sdk.internal.signaling.transport;

public interface MessageListener {

    void onMessage(Transport transport, String text);
}
