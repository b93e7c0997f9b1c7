/*
 * Runnable that calls MessengerManager.notifyStringListEvent with the manager and string-list
 * event captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyStringListEventTask implements Runnable {
    public final MessengerManager manager;
    public final StringListEvent event;

    public NotifyStringListEventTask(MessengerManager messengerManager, Contracts.Handler handler, StringListEvent stringListEvent) {
        this.manager = messengerManager;
        this.event = stringListEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyStringListEvent(this.manager, null, this.event);
    }
}
