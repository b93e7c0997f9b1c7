/*
 * Runnable that calls MessengerManager.notifyBooleanEvent with the manager and boolean event
 * captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyBooleanEventTask implements Runnable {
    public final MessengerManager manager;
    public final BooleanEvent event;

    public NotifyBooleanEventTask(MessengerManager messengerManager, Contracts.Handler handler, BooleanEvent booleanEvent) {
        this.manager = messengerManager;
        this.event = booleanEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyBooleanEvent(this.manager, null, this.event);
    }
}
