/*
 * Base event that records the action, request id and event type that each subclass must pass
 * through its single constructor. Of the three, only the action is exposed, through getAction.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class MessengerEvent implements Contracts.ActionEvent {

    private MessengerAction action;
    private long requestId;
    private MessengerEventType eventType;

    MessengerEvent(MessengerAction action, long requestId, MessengerEventType eventType) {
        this.action = action;
        this.requestId = requestId;
        this.eventType = eventType;
    }

    @Override
    public MessengerAction getAction() {
        return this.action;
    }

}
