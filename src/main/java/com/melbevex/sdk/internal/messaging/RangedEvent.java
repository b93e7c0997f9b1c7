/*
 * Event pairing a Contracts.Reference with an offset and a limit, on top of the shared action,
 * request id and event type.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class RangedEvent extends MessengerEvent implements Contracts.ActionEvent {
    private Contracts.Reference reference;
    private long offset;
    private long limit;

    /**
     * Offset and limit are primitive longs, so there is no null case, and both are stored exactly
     * as passed.
     */
    RangedEvent(MessengerAction action, long requestId, MessengerEventType eventType, Contracts.Reference reference, long offset, long limit) {
        super(action, requestId, eventType);
        this.reference = reference;
        this.offset = offset;
        this.limit = limit;
    }
}
