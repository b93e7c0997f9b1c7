package com.melbevex.sdk.internal.proto;

/**
 * Reads a sequence number from index 0, a Double truncated to an int, and a name string from index
 * 1.
 */
public class StatusRequest extends LoginMessage {
	public int getSequence() {
		return ((Double)params.get(0)).intValue();
	}

	public String getName() {
		 return (String)params.get(1);
	}
}
