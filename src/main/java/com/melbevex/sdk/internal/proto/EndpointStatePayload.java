/*
 * Carries an endpoint identifier and an enabled flag; isEnabled turns a null flag into false, so
 * an unset flag reads as disabled.
 */
package com.melbevex.sdk.internal.proto;

public class EndpointStatePayload extends ConfMessage {
	@oa.a_2
	@oa.c_2("enabled")
	private Boolean enabled;

	@oa.a_2
	@oa.c_2("endpoint")
	private String endpoint;

	public String getEndpoint() {
		return endpoint;
	}
	public boolean isEnabled() {
		if (enabled != null) return enabled;
		return false;
	}
}
