package com.valvinex.arch.managers.activity;

import kotlinx.coroutines.flow.s_2;

public interface ActivityStateProvider {
    /**
     * Offers both a direct boolean check and a flow accessor.
     */
    boolean isActive();

    s_2 getActivityFlow();
}
