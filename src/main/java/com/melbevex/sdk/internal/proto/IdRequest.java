/*
 * Holds a single public string identifier and has no behaviour of its own.
 */
package com.melbevex.sdk.internal.proto;

public class IdRequest extends SeqMessage {
	@oa.a_2
	@oa.c_2("id")
	public String id;
}
