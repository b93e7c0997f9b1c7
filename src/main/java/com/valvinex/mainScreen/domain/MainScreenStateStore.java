/*
 * Holds the main screen state as a StateFlow and takes a replacement state through updateFilter.
 */
package com.valvinex.mainScreen.domain;

import kotlinx.coroutines.flow.StateFlow;

import mainscreen.MainScreenState;

public interface MainScreenStateStore {
    StateFlow<MainScreenState> getState();

    void updateFilter(MainScreenState filter);
}
