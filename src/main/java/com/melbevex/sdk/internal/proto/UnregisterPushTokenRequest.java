/*
 * Builds an "unregisterPushToken" message whose params are the device token, then
 * notificationsFrom. getResultParams returns that second entry, or null when it is absent.
 */
package com.melbevex.sdk.internal.proto;

public class UnregisterPushTokenRequest extends PushTokenResponse {
	public UnregisterPushTokenRequest(String deviceToken, String notificationsFrom) {
		typeName = "unregisterPushToken";
		params.add(deviceToken);
		params.add(notificationsFrom);
	}

	@Override
	public String getResultParams() {
		return  params.size() > 1 ? (String)params.get(1) : null;
	}
}
