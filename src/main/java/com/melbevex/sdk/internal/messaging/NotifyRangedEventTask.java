/*
 * Runnable that calls MessengerManager.notifyRangedEvent with the manager and ranged event
 * captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyRangedEventTask implements Runnable {
    public final MessengerManager manager;
    public final RangedEvent event;

    public NotifyRangedEventTask(MessengerManager messengerManager, Contracts.Handler handler, RangedEvent rangedEvent) {
        this.manager = messengerManager;
        this.event = rangedEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyRangedEvent(this.manager, null, this.event);
    }
}
