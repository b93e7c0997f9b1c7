/*
 * Analytics event provider for the address screen. getEvent builds a screen-view event with the
 * same name in both fields. The fallback and fetch methods delegate to EventProvider.Defaults.
 */
package com.valvinex.uiComponents.screens.addressEntry;

import com.valvinex.analytics.EventProvider;
import com.valvinex.analytics.KmmEventWithParams;
import com.valvinex.analytics.ScreenView;

import kotlin.coroutines.Continuation;

public final class AddressEntryAnalytics implements EventProvider {
    @Override
    public ScreenView getEvent() {
        // A new ScreenView object is created on each call.
        return new ScreenView("address_selection", "address_selection");
    }

    @Override
    public KmmEventWithParams getFallbackEvent() {
        return EventProvider.Defaults.getEvent(this);
    }

    @Override
    public Object fetchEvent(Continuation continuation) {
        return EventProvider.Defaults.fetchFallbackEvent(this, continuation);
    }

    @Override
    public Object fetchFallbackEvent(Continuation continuation) {
        return EventProvider.Defaults.fetchEvent(this, continuation);
    }
}
