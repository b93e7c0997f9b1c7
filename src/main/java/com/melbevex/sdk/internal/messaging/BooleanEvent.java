/*
 * Event that carries a single boolean flag on top of the action, request id and event type it
 * passes up to MessengerEvent.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class BooleanEvent extends MessengerEvent implements Contracts.ActionEvent {
    private boolean flag;

    BooleanEvent(MessengerAction action, long requestId, MessengerEventType eventType, boolean flag) {
        super(action, requestId, eventType);
        this.flag = flag;
    }
}
