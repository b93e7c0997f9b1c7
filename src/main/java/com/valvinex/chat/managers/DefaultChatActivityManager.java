/*
 * Holds the activity flag in one MutableStateFlow that starts as false, and returns that same flow
 * instance from every isActive call, so all readers and writers share one state.
 */
package com.valvinex.chat.managers;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DefaultChatActivityManager implements ChatActivityManager {
    private final MutableStateFlow<Boolean> activeState;

    public DefaultChatActivityManager() {
        MutableStateFlow<Boolean> mutableStateFlowMutableStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.activeState = mutableStateFlowMutableStateFlow;
    }

    @Override // com.valvinex.chat.managers.ChatActivityManager
    public MutableStateFlow<Boolean> isActive() {
        return this.activeState;
    }
}
