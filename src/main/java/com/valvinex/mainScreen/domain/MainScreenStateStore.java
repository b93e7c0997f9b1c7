package com.valvinex.mainScreen.domain;

import kotlinx.coroutines.flow.s_2;

import mainscreen.MainScreenFilter;

public interface MainScreenStateStore {
    s_2 getState();

    /**
     * Filter changes go in through updateFilter(), while the state flow is the read side.
     */
    void updateFilter(MainScreenFilter filter);
}
