package com.valvinex.analytics;

import pb.l_2;

/**
 * Extends AnalyticsDispatcher, so implementors must also provide logProperty and logItems.
 */
public interface AnalyticsService extends AnalyticsDispatcher {
    void logScreen(String screen);
    void logEvent(String event);
    void logEventWithParams(KmmEventWithParams eventWithParams);
    void setListener(l_2 listener);
}
