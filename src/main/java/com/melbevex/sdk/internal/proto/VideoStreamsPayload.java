/*
 * Exposes a nested object that holds two string maps keyed by endpoint id. getEndpointIds returns
 * the keys of the appeared map, and getReceiveStopReasons turns the hidden map's values into
 * VideoStreamReceiveStopReason constants. Both return null when the object or its map is null.
 */
package com.melbevex.sdk.internal.proto;

import com.melbevex.sdk.call.VideoStreamReceiveStopReason;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VideoStreamsPayload extends ConfMessage {
	@oa.a_2
	@oa.c_2("payload")
	private EndpointStreams mEndpointStreams;

	public Set getEndpointIds() {
		if (mEndpointStreams == null || mEndpointStreams.getAppeared() == null) return null;
		// The key set is backed by the map, so removing from it changes the payload.
		return mEndpointStreams.getAppeared().keySet();
	}

	public Map getReceiveStopReasons() {
		if (mEndpointStreams == null || mEndpointStreams.getHidden() == null) return null;
		Map reasonsMap = new HashMap();
		for (final Map.Entry e : ((Set<Map.Entry>)mEndpointStreams.getHidden().entrySet())) {
			// Only the exact value "m" maps to MANUAL; every other string maps to AUTOMATIC.
			if (((String)e.getValue()).equals("m")) {
				reasonsMap.put((String)e.getKey(), VideoStreamReceiveStopReason.MANUAL);
			} else {
				reasonsMap.put((String)e.getKey(), VideoStreamReceiveStopReason.AUTOMATIC);
			}
		}
		return reasonsMap;
	}

	private class EndpointStreams {
		@oa.a_2
		@oa.c_2("appeared")
		private Map<String, String> mAppeared;

		@oa.a_2
		@oa.c_2("hidden")
		private Map<String, String> mHidden;

		Map getAppeared() {
			return mAppeared;
		}

		Map getHidden() {
			return mHidden;
		}
	}
}
