/*
 * Holds one public int sequence number, set by the constructor.
 */
package com.melbevex.sdk.internal.proto;

public class SeqPingRequest extends SeqMessage {
	@oa.a_2
	@oa.c_2("seq")
	public int seq;

	public SeqPingRequest(int seq) {
		this.seq = seq;
	}
}
