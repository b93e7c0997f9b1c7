/*
 * Public event carrying a list of strings. The caller's list object is kept rather than copied, so
 * later changes to that list show through.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerEventType;

import java.util.List;

public class StringListEvent extends MessengerEvent implements Contracts.ActionEvent {
    private List<String> values;

    StringListEvent(MessengerAction action, long requestId, MessengerEventType eventType, List<String> values) {
        super(action, requestId, eventType);
        this.values = values;
    }
}
