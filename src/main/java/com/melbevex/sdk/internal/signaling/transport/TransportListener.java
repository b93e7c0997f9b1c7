/*
 * Transport lifecycle callbacks: open notification is optional (a no-op by default); close
 * notification is required.
 */
package com.melbevex.sdk.internal.signaling.transport;

public interface TransportListener {

    default void onOpened(Transport transport) {
    }

    void onClosed(Transport transport, String reason);
}
