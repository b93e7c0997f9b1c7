/*
 * Reads params index 0 as a Double and truncates it to an int.
 */
package com.melbevex.sdk.internal.proto;

public class SequenceRequest extends LoginMessage {
	public int getSequence() {
		return  ((Double)params.get(0)).intValue();
	}
}
