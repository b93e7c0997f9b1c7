/*
 * Reads the SDP at params index 2 of an accepted re-invite and wraps it as a WebRTC answer
 * description.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.webrtc.SessionDescription;

public class HandleAcceptReinviteMessage extends CallMessage {
    public String getSdp() {
        return (String)params.get(2);
    }

    public SessionDescription getAnswerDescription() {
        return new SessionDescription(SessionDescription.Type.ANSWER, getSdp());
    }
}
