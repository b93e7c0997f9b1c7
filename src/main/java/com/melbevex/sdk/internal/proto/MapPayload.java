/*
 * Wraps a three-level nested map of strings that ends in string lists, stored in an untyped field.
 */
package com.melbevex.sdk.internal.proto;

import java.util.List;
import java.util.Map;

public class MapPayload extends ConfMessage {
	@oa.a_2
	@oa.c_2("payload")
	Object payload;

	public MapPayload(Map<String, Map<String, Map<String, List<String>>>> payload) {
		this.payload = payload;
	}
}
