/*
 * Supplies the main screen state as a StateFlow through invoke.
 */
package com.valvinex.mainScreen.domain;

import kotlinx.coroutines.flow.StateFlow;

import mainscreen.MainScreenState;

public interface MainScreenFlowProvider {
    StateFlow<MainScreenState> invoke();
}
