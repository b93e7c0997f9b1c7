/*
 * Wraps a map from strings to maps of strings to integer lists, stored in an untyped field.
 */
package com.melbevex.sdk.internal.proto;

import java.util.List;
import java.util.Map;

public class IntMapPayload extends ConfMessage {
	@oa.a_2
	@oa.c_2("payload")
	Object payload;

	public IntMapPayload(Map<String, Map<String, List<Integer>>> payload) {
		this.payload = payload;
	}
}
