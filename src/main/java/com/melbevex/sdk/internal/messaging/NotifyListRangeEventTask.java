/*
 * Runnable that calls MessengerManager.notifyListRangeEvent with the manager and list-range event
 * captured at construction. This lets the call be scheduled and executed later, possibly on
 * another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyListRangeEventTask implements Runnable {
    public final MessengerManager manager;
    public final ListRangeEvent event;

    public NotifyListRangeEventTask(MessengerManager messengerManager, Contracts.Handler handler, ListRangeEvent listRangeEvent) {
        this.manager = messengerManager;
        this.event = listRangeEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyListRangeEvent(this.manager, null, this.event);
    }
}
