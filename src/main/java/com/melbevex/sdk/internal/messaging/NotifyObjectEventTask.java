/*
 * Runnable that calls MessengerManager.notifyObjectEvent with the manager and object event
 * captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyObjectEventTask implements Runnable {
    public final MessengerManager manager;
    public final ObjectEvent event;

    public NotifyObjectEventTask(MessengerManager messengerManager, Contracts.Handler handler, ObjectEvent objectEvent) {
        this.manager = messengerManager;
        this.event = objectEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyObjectEvent(this.manager, null, this.event);
    }
}
