/*
 * Signaling connection: opened from a request; sends text, closes with a code and reports through
 * two listeners.
 */
package com.melbevex.sdk.internal.signaling.transport;

import okhttp3.Request;

public interface Transport {

    void setListener(MessageListener listener);

    void setTransportListener(TransportListener listener);

    void close(int code);

    void open(Request request);

    boolean send(String text);

    String getId();

    String getHost();
}
