/*
 * Runnable that calls MessengerManager.notifyIdListEvent with the manager and id-list event
 * captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyIdListEventTask implements Runnable {
    public final MessengerManager manager;
    public final IdListEvent event;

    public NotifyIdListEventTask(MessengerManager messengerManager, Contracts.Handler handler, IdListEvent idListEvent) {
        this.manager = messengerManager;
        this.event = idListEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyIdListEvent(this.manager, null, this.event);
    }
}
