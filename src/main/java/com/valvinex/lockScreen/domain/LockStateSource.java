package com.valvinex.lockScreen.domain;

import kotlinx.coroutines.flow.s_2;

public interface LockStateSource {
    /**
     * Lock state is observed as a flow rather than polled.
     */
    s_2 getStateFlow();
}
