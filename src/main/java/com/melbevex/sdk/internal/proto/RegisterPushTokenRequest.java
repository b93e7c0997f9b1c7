/*
 * Builds a "registerPushToken" message whose params are the device token, then notificationsFrom.
 * getResultParams returns that second entry, or null when params has fewer than two.
 */
package com.melbevex.sdk.internal.proto;

public class RegisterPushTokenRequest extends PushTokenResponse {

	public RegisterPushTokenRequest(String deviceToken, String notificationsFrom) {
		typeName = "registerPushToken";
		params.add(deviceToken);
		params.add(notificationsFrom);
	}

	@Override
	public String getResultParams() {
		return  params.size() > 1 ? (String)params.get(1) : null;
	}
}
