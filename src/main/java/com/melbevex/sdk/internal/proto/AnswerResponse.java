/*
 * Wraps the string at params index 2 as an ANSWER description; there is no size check, so params
 * must hold at least three entries.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.webrtc.SessionDescription;

public class AnswerResponse extends CallMessage {
	public SessionDescription getAnswer() {
		String sdp = (String)params.get(2);
		return new SessionDescription(SessionDescription.Type.ANSWER, sdp);
	}
}
