/*
 * One callback taking a price, a navigation source and a string, returning nothing.
 */
package com.valvinex.visits.domain;

import app.booking.slots.PriceInfo;

import com.valvinex.analytics.NavSource;

public interface VisitNavigationTracker {
    void trackNavigation(PriceInfo priceInfo, NavSource navSource, String str);
}
