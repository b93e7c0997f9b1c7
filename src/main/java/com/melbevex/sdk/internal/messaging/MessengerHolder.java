/*
 * Holder that fetches the MessengerManager instance once, when constructed, and keeps that
 * reference.
 */
package com.melbevex.sdk.internal.messaging;

public class MessengerHolder implements Contracts.ManagerHolder {

    private MessengerManager manager;

    public MessengerHolder()
    {
        manager = MessengerManager.getInstance();
    }
}
