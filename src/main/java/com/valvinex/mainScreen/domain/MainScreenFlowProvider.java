package com.valvinex.mainScreen.domain;

import kotlinx.coroutines.flow.s_2;

public interface MainScreenFlowProvider {
    /**
     * Called as a function to obtain the main screen flow.
     */
    s_2 invoke();
}
