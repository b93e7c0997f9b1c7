/*
 * Builds a "login" message whose params are, in order, the username, the password and an options
 * map.
 */
package com.melbevex.sdk.internal.proto;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends LoginMessage {
	public LoginRequest(String username, String password, Map<String, String> options) {
		typeName = "login";

		if (options == null) options = new HashMap<String, String>();

		params.add(username);
		params.add(password);
		// A non-empty password selects "md5", and a null or empty one selects "basic". A caller's
		// options map gets this key written into it in place.
		if (password != null && !password.isEmpty()) {
			options.put("credentialType", "md5");
		} else {
			options.put("credentialType", "basic");
		}
		params.add(options);
	}

	public String getUsername() {
		return (String)params.get(0);
	}
}
