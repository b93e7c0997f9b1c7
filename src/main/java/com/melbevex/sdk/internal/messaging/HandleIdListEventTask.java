/*
 * Runnable that calls MessengerManager.handleIdListEvent with the manager and id-list event
 * captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class HandleIdListEventTask implements Runnable {
    public final MessengerManager manager;
    public final IdListEvent event;

    public HandleIdListEventTask(MessengerManager messengerManager, Contracts.Handler handler, IdListEvent idListEvent) {
        this.manager = messengerManager;
        this.event = idListEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.handleIdListEvent(this.manager, null, this.event);
    }
}
