/*
 * Exposes the add-document handlers through one getter typed as EventHandler.
 */
package com.valvinex.visits.docs.add.flow;

import com.valvinex.arch.managers.handlers.EventHandler;

public interface AddDocHandlerProvider {
    EventHandler getHandlers();
}
