/*
 * Holds one string message, fixed at construction and returned unchanged by getMessage.
 */
package com.melbevex.sdk.internal.proto;

public class MessagePayload extends ConfMessage {
	@oa.a_2
	@oa.c_2("payload")
	private final String mMessage;

	public MessagePayload(String message) {
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}
}
