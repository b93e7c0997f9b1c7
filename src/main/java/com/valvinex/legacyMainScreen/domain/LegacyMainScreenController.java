package com.valvinex.legacyMainScreen.domain;

import kotlinx.coroutines.flow.s_2;

/**
 * State is exposed as a flow, and refresh() returns nothing to await.
 */
public interface LegacyMainScreenController {
    s_2 getState();

    void refresh();
}
