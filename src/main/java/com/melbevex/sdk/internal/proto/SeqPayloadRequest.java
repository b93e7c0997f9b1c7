/*
 * Pairs a public int sequence number with an arbitrary payload object; the constructor sets both.
 */
package com.melbevex.sdk.internal.proto;

public class SeqPayloadRequest extends SeqMessage {
	@oa.a_2
	@oa.c_2("seq")
	public int seq;

	@oa.a_2
	@oa.c_2("payload")
	public Object payload;

	public SeqPayloadRequest(int seq, Object payload) {
		this.seq = seq;
		this.payload = payload;
	}
}
