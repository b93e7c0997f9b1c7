/*
 * Receives a loaded list of DateTimeIntervals through one callback.
 */
package com.valvinex.valraNoBooking.domain;

import java.util.List;

/**
 * The chosen date-time intervals.
 */
public interface TestListCallback {
    void onItemsLoaded(List<app.valrano.DateTimeIntervals> testInputDrafts);
}
