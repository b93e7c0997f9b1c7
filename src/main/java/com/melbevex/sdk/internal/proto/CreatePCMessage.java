/*
 * Reads the SDP at params index 1 of a create-PC message and wraps it as a WebRTC offer
 * description.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.webrtc.SessionDescription;

public class CreatePCMessage extends RtcMessage{

    public String getSdp() {
        return (String)params.get(1);
    }

    public SessionDescription getOfferDescription() {
        return new SessionDescription(SessionDescription.Type.OFFER, getSdp());
    }
}
