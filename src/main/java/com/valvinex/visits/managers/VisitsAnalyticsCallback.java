/*
 * Supplies start and success events and receives an untyped result through onSuccess.
 */
package com.valvinex.visits.managers;

import com.valvinex.analytics.KmmEventWithParams;

public interface VisitsAnalyticsCallback {
    KmmEventWithParams getStartEvent();

    KmmEventWithParams getSuccessEvent();

    void onSuccess(Object obj);
}
