/*
 * Reports whether the map at params index 2 has "answeredElsewhere" set to true. It gives false
 * when params is shorter or the key is absent, and index 1 supplies an options map or a new empty
 * one.
 */
package com.melbevex.sdk.internal.proto;

import java.util.HashMap;
import java.util.Map;

public class AnsweredElsewhereEvent extends CallMessage {
	public boolean isAnsweredElsewhere() {
		if (params.size() >= 3) {
			Map map = (Map)params.get(2);
			return map.containsKey("answeredElsewhere") ? (boolean)map.get("answeredElsewhere") : false;
		}
		return false;
	}

	public Map getOptions() {
		return (params.size() >= 2) ? (Map)params.get(1) : new HashMap();
	}
}
