/*
 * Combines an Android navigator with a flow of NavigationAction events and a subscribe entry point
 * that accepts actions.
 */
package com.valvinex.arch.managers.navigator;

import com.valvinex.arch.managers.actions.NavigationAction;
import navigation.AndroidNavigator;

public interface NavigationEventSource extends AndroidNavigator, NavigationEvents {
    kotlinx.coroutines.flow.Flow<NavigationAction> getEvents();

    void subscribe(NavigationAction navigationAction);

    /**
     * Goes back one screen, as a navigate-up action.
     */
    default void navigateBack() {
        // Back navigation reuses subscribe, so implementations handle it like any other action.
        subscribe(new com.valvinex.arch.managers.actions.NavigateUpAction());
    }
}
