/*
 * Runnable that calls MessengerManager.notifyStringEvent with the manager and string event
 * captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyStringEventTask implements Runnable {
    public final MessengerManager manager;
    public final StringEvent event;

    public NotifyStringEventTask(MessengerManager messengerManager, Contracts.Handler handler, StringEvent stringEvent) {
        this.manager = messengerManager;
        this.event = stringEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyStringEvent(this.manager, null, this.event);
    }
}
