/*
 * Converts the server maps at params index 1 into one PeerConnection.IceServer per URL, each
 * sharing its server's username and credential.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.webrtc.PeerConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IceServersEvent extends CallMessage {
	/**
	 * Returns null when params has at most one entry or index 1 is null. A missing username or
	 * credential becomes "", so {urls:[a,b], username:"u"} yields two servers with credential "".
	 */
	public List getIceServers() {
		ArrayList serversList = null;
		if (params.size() > 1) {
			ArrayList iceServersList = (ArrayList)params.get(1);
			if (iceServersList == null) return null;
			serversList = new ArrayList();
			for (Map server : (ArrayList<Map>)iceServersList) {
				for (String url : (ArrayList<String>)server.get("urls")) {
					String username = (String)server.get("username");
					String credential = (String)server.get("credential");
					serversList.add(new PeerConnection.IceServer(url,
							username == null ? "" : username,
							credential == null ? "" : credential));
				}
			}
		}
		return serversList;
	}
}
