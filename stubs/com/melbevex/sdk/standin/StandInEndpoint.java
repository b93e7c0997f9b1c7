/*
 * STAND-IN for the remote party of a call (there is no call server to carry one).
 */
package com.melbevex.sdk.standin;

import call.Endpoint;
import call.EndpointListener;

/**
 * Keeps a fixed id, name and one listener that StandInCall reads for remote video.
 */
public class StandInEndpoint implements Endpoint {
    private final String endpointId;
    private final String userName;
    private volatile EndpointListener listener;

    StandInEndpoint(String endpointId, String userName) {
        this.endpointId = endpointId;
        this.userName = userName;
    }

    @Override
    public String getEndpointId() {
        return endpointId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setEventListener(EndpointListener listener) {
        this.listener = listener;
    }

    EndpointListener getEventListener() {
        return listener;
    }

    @Override
    public String getSipUri() {
        return "sip:" + userName;
    }
}
