/*
 * Exposes the lock state as a StateFlow of Boolean values.
 */
package com.valvinex.lockScreen.domain;

import kotlinx.coroutines.flow.StateFlow;

public interface LockStateSource {
    StateFlow<Boolean> getStateFlow();
}
