/*
 * Reads a status code from index 1 (a Double truncated to an int, so 200.0 gives 200), the text
 * from index 2 and an extras map from index 3, or a new empty map.
 */
package com.melbevex.sdk.internal.proto;

import java.util.HashMap;
import java.util.Map;

public class StatusEvent extends CallMessage {
	public int getCode() {
		return ((Double)params.get(1)).intValue();
	}

	public String getText() {
		return (String)params.get(2);
	}

	public Map getExtras() {
		return (params.size() >= 4) ? (Map)params.get(3) : new HashMap();
	}
}
