/*
 * Returns the options map at params index 1, or a fresh empty map when params is shorter.
 */
package com.melbevex.sdk.internal.proto;

import java.util.HashMap;
import java.util.Map;

public class OptionsEvent extends CallMessage {
	public Map getOptions() {
		return params.size() > 1 ? (Map)params.get(1) : new HashMap();
	}
}
