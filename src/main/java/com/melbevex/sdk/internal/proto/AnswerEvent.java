/*
 * Reads an answer message's fields by position from the inherited params list. Index 1 holds an
 * options map, index 2 the SDP text and index 3 a list of strings.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnswerEvent extends CallMessage {
	/**
	 * Returns null unless params has at least four entries, so both item getters return null in
	 * that case.
	 */
	private ArrayList getItems() {
		if (params.size() > 3) {
			return (ArrayList)params.get(3);
		}
		return null;
	}

	public Map getOptions() {
		// A missing options map gives a new empty map, so writes to it are kept nowhere.
		return (params.size() >= 2) ? (Map)params.get(1) : new HashMap();
	}

	public boolean isVims() {
		String sdp = (params.size() >= 3) ? (String)params.get(2) : null;
		// True both when no SDP is present and when the SDP text contains "VIMS".
		return sdp == null || sdp.contains("VIMS");
	}

	public SessionDescription getAnswer() {
		if (params.size() >= 3) {
			String sdp = (String)params.get(2);
			return new SessionDescription(SessionDescription.Type.ANSWER, sdp);
		}
		return null;
	}

	public String getFirstItem() {
		ArrayList items =  getItems();
		return items != null ? (String)items.get(0) : null;
	}

	public String getSecondItem() {
		ArrayList items = getItems();
		return items != null ?  (String)items.get(1) : null;
	}
}
