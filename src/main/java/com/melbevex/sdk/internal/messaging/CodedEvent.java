/*
 * Event that carries a numeric code and a text. It is exposed through the coded-data contract, and
 * getCode returns the code given at construction.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class CodedEvent extends MessengerEvent implements Contracts.CodedData {
    private int code;
    private String text;

    /**
     * The request id passed to the base class is a fixed 0, so every CodedEvent carries request id
     * 0 whatever the action is.
     */
    CodedEvent(MessengerAction action, MessengerEventType eventType, int code, String text) {
        super(action, 0, eventType);
        this.code = code;
        this.text = text;
    }

    @Override
    public int getCode() {
        return code;
    }
}
