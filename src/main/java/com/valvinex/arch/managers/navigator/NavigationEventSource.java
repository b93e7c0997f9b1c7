package com.valvinex.arch.managers.navigator;

import com.valvinex.arch.managers.actions.NavigationAction;
import navigation.AndroidNavigator;

public interface NavigationEventSource extends AndroidNavigator, NavigationEvents {
    kotlinx.coroutines.flow.Flow<NavigationAction> getEvents();

    /**
     * Registers a navigation action; emitted events are read through getEvents.
     */
    void subscribe(NavigationAction navigationAction);
}
