package com.valvinex.arch.managers.navigator;

import com.valvinex.arch.managers.actions.NavigationAction;
import navigation.AndroidNavigator;

public interface NavigationEventSource extends AndroidNavigator {
    kotlinx.coroutines.flow.d_2 getEvents();

    /**
     * Registers a navigation action; emitted events are read through getEvents.
     */
    void subscribe(NavigationAction navigationAction);
}
