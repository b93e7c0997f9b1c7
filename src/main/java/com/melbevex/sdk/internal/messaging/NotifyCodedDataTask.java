/*
 * Runnable that calls MessengerManager.notifyCodedData with the manager and coded data captured at
 * construction. This lets the call be scheduled and executed later, possibly on another thread.
 */
package com.melbevex.sdk.internal.messaging;

public final class NotifyCodedDataTask implements Runnable {
    public final MessengerManager manager;
    public final Contracts.CodedData event;

    public NotifyCodedDataTask(MessengerManager messengerManager, Contracts.Handler handler, Contracts.CodedData codedData) {
        this.manager = messengerManager;
        this.event = codedData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MessengerManager.notifyCodedData(this.manager, null, this.event);
    }
}
