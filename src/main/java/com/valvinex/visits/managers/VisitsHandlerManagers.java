/*
 * Creates two distinct HandlerManagerImpl objects per instance, one for debt and one general. Each
 * getter returns its same object every time, so all callers share that object's state.
 */
package com.valvinex.visits.managers;

import com.valvinex.arch.managers.handlers.HandlerManagerImpl;

public final class VisitsHandlerManagers implements VisitsMutableHandlers {
    private final HandlerManagerImpl debtHandlers = new HandlerManagerImpl();
    private final HandlerManagerImpl handlers = new HandlerManagerImpl();

    public VisitsHandlerManagers() {
    }

    @Override
    public HandlerManagerImpl getDebtHandlers() {
        return this.debtHandlers;
    }

    @Override
    public HandlerManagerImpl getHandlers() {
        return this.handlers;
    }
}
