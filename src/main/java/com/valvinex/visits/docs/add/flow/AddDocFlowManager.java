/*
 * Owns one HandlerManagerImpl created with each instance and returns that same object from every
 * getHandlers call, so all callers share its state.
 */
package com.valvinex.visits.docs.add.flow;

import com.valvinex.arch.managers.handlers.HandlerManagerImpl;

public final class AddDocFlowManager implements AddDocHandlerManagers {
    private final HandlerManagerImpl handlers = new HandlerManagerImpl();

    public AddDocFlowManager() {
    }

    @Override
    public HandlerManagerImpl getHandlers() {
        return this.handlers;
    }
}
