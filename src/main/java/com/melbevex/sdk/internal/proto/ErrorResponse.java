/*
 * Holds an error's numeric code and message text in two public fields.
 */
package com.melbevex.sdk.internal.proto;

public class ErrorResponse extends SeqMessage {
	@oa.a_2
	@oa.c_2("code")
	public int code;

	@oa.a_2
	@oa.c_2("msg")
	public String msg;
}
