/*
 * Event that adds a source, an offset and a limit to the shared action, request id and event type,
 * all set at construction.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

class ExtendedEvent extends MessengerEvent implements Contracts.ActionEvent {
    private Contracts.Source source;
    private long offset;
    private long limit;

    /**
     * Offset and limit are primitive longs, so callers must supply real values; there is no
     * null-to-zero default as in ListRangeEvent.
     */
    ExtendedEvent(MessengerAction action, long requestId, MessengerEventType eventType, Contracts.Source source, long offset, long limit) {
        super(action, requestId, eventType);
        this.source = source;
        this.offset = offset;
        this.limit = limit;
    }
}
