/*
 * Narrows getHandlers to HandlerManagerImpl, which must therefore be an EventHandler subtype.
 */
package com.valvinex.visits.docs.add.flow;

import com.valvinex.arch.managers.handlers.HandlerManagerImpl;

public interface AddDocHandlerManagers extends AddDocHandlerProvider {
    HandlerManagerImpl getHandlers();
}
