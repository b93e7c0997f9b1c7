/*
 * Event carrying a string value and a long count alongside the shared action, request id and event
 * type, all stored as passed.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class StringEvent extends MessengerEvent implements Contracts.ActionEvent {
    private String value;
    private long count;

    StringEvent(MessengerAction action, long requestId, MessengerEventType eventType, String value, long count) {
        super(action, requestId, eventType);
        this.value = value;
        this.count = count;
    }
}
