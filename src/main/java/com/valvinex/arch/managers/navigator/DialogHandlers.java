/*
 * Narrows the ten EventHandler getters declared in DialogManager to HandlerManagerImpl, so callers
 * get the concrete handler type for alerts, sheets, errors, progress, prompts, toasts and the
 * rest.
 */
package com.valvinex.arch.managers.navigator;

import com.valvinex.arch.managers.handlers.HandlerManagerImpl;

/**
 * Dialog handlers narrowed to {@link HandlerManagerImpl}.
 */
public interface DialogHandlers extends DialogManager {
    HandlerManagerImpl getAlertHandler();

    HandlerManagerImpl getBottomSheetHandler();

    HandlerManagerImpl getErrorHandler();

    HandlerManagerImpl getFullScreenHandler();

    HandlerManagerImpl getInfoHandler();

    HandlerManagerImpl getProgressHandler();

    HandlerManagerImpl getPromptHandler();

    HandlerManagerImpl getRecyclerHandler();

    HandlerManagerImpl getSuccessHandler();

    HandlerManagerImpl getToastHandler();
}
