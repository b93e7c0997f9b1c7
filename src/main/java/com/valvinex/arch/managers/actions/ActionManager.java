/*
 * Accepts dispatched ToggleActions and exposes a mutable shared flow of ToggleActions.
 */
package com.valvinex.arch.managers.actions;

import com.valvinex.base.domain.actions.ToggleAction;

public interface ActionManager {
    void dispatch(ToggleAction action);

    kotlinx.coroutines.flow.MutableSharedFlow<ToggleAction> getActions();
}
