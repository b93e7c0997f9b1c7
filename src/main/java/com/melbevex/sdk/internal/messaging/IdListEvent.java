/*
 * Event carrying a list of long ids alongside the shared action, request id and event type. The
 * caller's list object is kept rather than copied.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

import java.util.List;

class IdListEvent extends MessengerEvent implements Contracts.ActionEvent {

    private List<Long> ids;

    IdListEvent(MessengerAction action, long requestId, MessengerEventType eventType, List<Long> ids) {
        super(action, requestId, eventType);
        this.ids = ids;
    }
}
