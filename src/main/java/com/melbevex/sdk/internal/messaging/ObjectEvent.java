/*
 * Event wrapping one Contracts.Data payload alongside the shared action, request id and event type
 * it passes up to MessengerEvent.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class ObjectEvent extends MessengerEvent implements Contracts.ActionEvent {
    private Contracts.Data data;

    ObjectEvent(MessengerAction action, long requestId, MessengerEventType eventType, Contracts.Data data) {
        super(action, requestId, eventType);
        this.data = data;
    }
}
