/*
 * Reports whether it is active and exposes a StateFlow with no type argument.
 */
package com.valvinex.arch.managers.activity;

import kotlinx.coroutines.flow.StateFlow;

public interface ActivityStateProvider {
    boolean isActive();

    StateFlow getActivityFlow();
}
