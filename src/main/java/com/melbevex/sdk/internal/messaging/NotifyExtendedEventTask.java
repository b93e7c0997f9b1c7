/*
 * Runnable that calls MessengerManager.notifyExtendedEvent with the manager and extended event
 * captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyExtendedEventTask implements Runnable {
    public final MessengerManager manager;
    public final ExtendedEvent event;

    public NotifyExtendedEventTask(MessengerManager messengerManager, Contracts.Handler handler, ExtendedEvent extendedEvent) {
        this.manager = messengerManager;
        this.event = extendedEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyExtendedEvent(this.manager, null, this.event);
    }
}
