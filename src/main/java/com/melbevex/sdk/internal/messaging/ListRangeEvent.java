/*
 * Event carrying a list of nested action events plus an offset and a limit, on top of the shared
 * action, request id and event type.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

import java.util.List;

class ListRangeEvent extends MessengerEvent implements Contracts.ActionEvent {
    private List<Contracts.ActionEvent> items;
    private long offset;
    private long limit;

    ListRangeEvent(MessengerAction action, long requestId, MessengerEventType eventType, List<Contracts.ActionEvent> items, Long offset, Long limit) {
        super(action, requestId, eventType);
        this.items = items;
        // The boxed Long parameters may be null, and null is stored as 0. For example, offset null
        // with limit 20 stores offset 0 and limit 20.
        this.offset = offset == null ? 0 : offset;
        this.limit = limit == null ? 0 : limit;
    }
}
