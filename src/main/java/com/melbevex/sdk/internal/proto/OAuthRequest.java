/*
 * Reads the access and refresh tokens and their expiry values from the "OAuth" map inside the map
 * at params index 0.
 */
package com.melbevex.sdk.internal.proto;

import java.util.Map;

public class OAuthRequest extends LoginMessage {
	private Map getOAuth() {
		Map oAuthParams = (Map)params.get(0);
		return (Map)oAuthParams.get("OAuth");
	}

	public int getAccessExpire() {
		// The expiry is cast to Double and truncated, so 3600.0 gives 3600; a missing key throws.
		return ((Double)getOAuth().get("accessExpire")).intValue();
	}

	public String getAccessToken() {
		return (String)getOAuth().get("accessToken");
	}

	public int getRefreshExpire() {
		return ((Double)getOAuth().get("refreshExpire")).intValue();
	}

	public String getRefreshToken() {
		return (String)getOAuth().get("refreshToken");
	}
}
