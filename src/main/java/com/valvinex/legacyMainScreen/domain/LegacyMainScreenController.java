/*
 * Exposes the legacy main screen's state as a StateFlow, with a refresh trigger.
 */
package com.valvinex.legacyMainScreen.domain;

import kotlinx.coroutines.flow.StateFlow;

public interface LegacyMainScreenController {
    StateFlow getState();

    void refresh();
}
