/*
 * Narrows both getters to HandlerManagerImpl, so HandlerManagerImpl must be an EventHandler
 * subtype.
 */
package com.valvinex.visits.managers;

import com.valvinex.arch.managers.handlers.HandlerManagerImpl;

public interface VisitsMutableHandlers extends VisitsHandlerProvider {
    HandlerManagerImpl getDebtHandlers();

    HandlerManagerImpl getHandlers();
}
