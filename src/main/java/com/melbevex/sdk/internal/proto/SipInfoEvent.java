/*
 * Reads the JSON string at params index 3 of a SIP info message in one of three shapes. It may be
 * an object with "url" and "rand", an array of ICE candidate pairs, or an endpoint description
 * object. Other params give the call id (index 1), the peer id (index 2) and an additional-info
 * map (index 4). Each parser expects its own shape, so the wrong one yields null or an empty list.
 */
package com.melbevex.sdk.internal.proto;

import android.util.SparseArray;

import com.melbevex.sdk.internal.Logger2;
import com.melbevex.sdk.internal.call.EndpointInfo;
import com.melbevex.webrtc.IceCandidate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SipInfoEvent extends CallMessage {
	public String getRawJson() {
		return params.size() > 3 ? (String)params.get(3) : null;
	}

	/**
	 * Returns a map with "url" and "rand" only when both keys are present. A missing key throws
	 * JSONException, which is swallowed, and the result is null.
	 */
	public Map getTurnCredentials() {
		if (getRawJson() == null) return null;
		try {
			JSONObject json = new JSONObject(getRawJson());

			String url = json.getString("url");
			String rand = json.getString("rand");

			if (url != null && rand != null) {
				Map credentials = new HashMap();
				credentials.put("url", url);
				credentials.put("rand", rand);
				return credentials;
			}
		} catch (JSONException ignored) {}
		return null;
	}

	/**
	 * Each array element is [m-line index, candidate text]. mediaIds maps that index to a mid and
	 * gives null when the index is absent.
	 */
	public List getIceCandidates2(SparseArray mediaIds) {
		List iceCandidatelist = new ArrayList();
		try {
			JSONArray candidateList = new JSONArray(getRawJson());
			for (int i = 0; i < candidateList.length(); i++) {
				JSONArray candidate = candidateList.getJSONArray(i);
				int sdpMLineIndex = (int)candidate.getInt(0);
				// Drops the first two characters, so "a=candidate:1 ..." becomes "candidate:1
				// ...".
				String candidateSdp = candidate.getString(1).substring(2);
				iceCandidatelist.add(new IceCandidate((String)mediaIds.get(sdpMLineIndex), sdpMLineIndex, candidateSdp));
			}
		} catch (JSONException e) {
			Logger2.error("M_handleSIPInfo: getIceCandidates(): error parsing candidates " + e.getMessage());
		}
		return iceCandidatelist;
	}

	public Map getAdditionalInfo() {
		return params.size() > 3 ? (Map)params.get(4) : null;
	}

	public EndpointInfo getEndpointInfo() {
		if (params.size() < 4) {
			Logger2.error("M_handleSIPInfo: parseEndpointInfo: no information");
			return null;
		}
		JSONObject data;
		try {
			data = new JSONObject(getRawJson());
		} catch (JSONException ex) {
			Logger2.error("M_handleSIPInfo: parseEndpointInfo: failed to parse endpoint info");
			return null;
		}

		EndpointInfo.EndpointInfoBuilder builder = EndpointInfo.builder();
		// Only "id" is required. A missing displayName, place, username or sipURI is logged as a
		// warning and left unset on the builder.
		try {
			builder.setId(data.getString("id"));
		} catch (JSONException ex) {
			Logger2.error("M_handleSIPInfo: parseEndpointInfo: failed to get endpoint id");
			return null;
		}
		try {
			builder.setDisplayName(data.getString("displayName"));
		} catch (JSONException ignored) {
			Logger2.warning("M_handleSIPInfo: parseEndpointInfo: failed to get endpoint display name");
		}
		try {
			builder.setPlace(data.getInt("place"));
		} catch (JSONException ignored) {
			Logger2.warning("M_handleSIPInfo: parseEndpointInfo: failed to get endpoint place");
		}
		try {
			builder.setUsername(data.getString("username"));
		} catch (JSONException ignored) {
			Logger2.warning("M_handleSIPInfo: parseEndpointInfo: failed to get endpoint username");
		}
		try {
			builder.setSipUri(data.getString("sipURI"));
		} catch (JSONException ignored) {
			Logger2.warning("M_handleSIPInfo: parseEndpointInfo: failed to get endpoint sip uri");
		}

		return builder.build();
	}

	public String getPeerId() {
		return params.size() > 1 ? (String)params.get(2) : null;
	}

	public String getCallId() {
		return params.size() > 0 ? (String)params.get(1) : null;
	}
}
