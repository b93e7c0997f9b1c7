/*
 * Exposes two handler sources, debt and general, both typed as EventHandler.
 */
package com.valvinex.visits.managers;

import com.valvinex.arch.managers.handlers.EventHandler;

public interface VisitsHandlerProvider {
    EventHandler getDebtHandlers();

    EventHandler getHandlers();
}
