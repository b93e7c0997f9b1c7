/*
 * Parses the JSON string at params index 3 of a reinvite message into per-endpoint media id maps
 * and a list of ReinviteCause objects. It also wraps the SDP at index 2 as an OFFER. Both parsers
 * read the same "endpoints" object, keyed by endpoint id. A parse failure is logged and yields
 * null rather than a partial result.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.internal.call.ReinviteCause;
import com.melbevex.sdk.internal.Logger2;
import com.melbevex.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReinviteEvent extends CallMessage {
	/**
	 * Builds a map from endpoint id to a map of mid to kind. Endpoints whose "mids" object is
	 * empty are left out, and an empty endpoint id is stored under the string at params index 0.
	 */
	public Map getEndpointMids() {
		if (params.size() <= 3) {
			Logger2.error("M_handleReinvite: getEndpointsMids: no information");
			return null;
		}
		Map totalMidMap = new HashMap();
		String reinviteMessage = (String)params.get(3);
		// A missing "endpoints", "place" or "mids" key, or a non-string mid kind, throws
		// JSONException and discards every endpoint already collected.
		try {
			JSONObject reinviteMessageJson = new JSONObject(reinviteMessage);
			JSONObject endpointsJson = reinviteMessageJson.getJSONObject("endpoints");
			int endopintsJsonLength = endpointsJson.length();
			if (endopintsJsonLength > 0) {
				Iterator<String> endpointIdIterator = endpointsJson.keys();
				while (endpointIdIterator.hasNext()) {
					String endpointId = endpointIdIterator.next();
					if (endpointId == null) continue;
					JSONObject endpointInfo = endpointsJson.getJSONObject(endpointId);
					// Only checks that the place is present and numeric; the value is not used
					endpointInfo.getInt("place");
					JSONObject mids = endpointInfo.getJSONObject("mids");
					if (mids.length() > 0) {
						Iterator<String> midsIterator = mids.keys();
						Map midMap = new HashMap();
						while (midsIterator.hasNext()) {
							String mid = midsIterator.next();
							String kind = mids.getString(mid);
							midMap.put(mid, kind);
						}
						// Example: {"endpoints":{"":{"place":1,"mids":{"0":"audio"}}}} with
						// params[0] "abc" gives {"abc":{"0":"audio"}}.
						String key = endpointId.isEmpty() ? (String) params.get(0) : endpointId;
						totalMidMap.put(key, midMap);
					}
				}
			}
			return totalMidMap;
		} catch (JSONException | ClassCastException e) {
			Logger2.error("M_handleReinvite: getEndpointsMids: Failed to parse endpoint info: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Each entry of "reinviteCauses" needs "event" and "id", or the whole list is dropped.
	 * "displayName" and "username" fall back to empty strings through optString.
	 */
	public List getReinviteCauses() {
		if (params.size() <= 3) {
			Logger2.error("M_handleReinvite: getReinviteCauses: no information");
			return null;
		}
		List reinviteCauses = new ArrayList();
		String reinviteMessage = (String) params.get(3);
		try {
			JSONObject reinviteMessageJson = new JSONObject(reinviteMessage);
			JSONArray reinviteCausesJson = reinviteMessageJson.getJSONArray("reinviteCauses");
			JSONObject endpoints = reinviteMessageJson.getJSONObject("endpoints");
			for (int i = 0; i < reinviteCausesJson.length(); i++) {
				JSONObject reinviteCauseJson = reinviteCausesJson.getJSONObject(i);
				String event = reinviteCauseJson.getString("event");
				String displayName = reinviteCauseJson.optString("displayName");
				String id = reinviteCauseJson.getString("id");
				String username = reinviteCauseJson.optString("username");
				int place = 0;
				// The place is read from endpoints[id]. If that endpoint or its place is missing,
				// only this cause gets place 0 and parsing goes on.
				try {
					JSONObject endpoint = endpoints.getJSONObject(id);
					place = endpoint.getInt("place");
				} catch (JSONException ex) {
					Logger2.error("M_handleReinvite: getReinviteCauses: failed to get endpoint place");
				}
				reinviteCauses.add(new ReinviteCause(event, displayName, id, username, place));
			}
			return reinviteCauses;
		} catch (JSONException | ClassCastException e) {
			Logger2.error("M_handleReinvite: getReinviteCauses: Failed to parse reinvite cause info: " + e.getMessage());
			return null;
		}
	}

	public String getSdp() {
		return params.size() > 1 ? (String)params.get(2) : null;
	}

	public SessionDescription getOffer() {
		return params.size() > 1 ?
				new SessionDescription(SessionDescription.Type.OFFER, getSdp()) :
				null;
	}
}
