/*
 * Receives the updated list of DateTimeIntervals whenever it changes.
 */
package com.valvinex.valraNoBooking.domain;

import java.util.List;

/**
 * The chosen date-time intervals.
 */
public interface TestListSink {
    void onListChanged(List<app.valrano.DateTimeIntervals> testInputDrafts);
}
