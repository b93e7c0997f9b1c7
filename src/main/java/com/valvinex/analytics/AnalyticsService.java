package com.valvinex.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Extends AnalyticsDispatcher, so implementors must also provide logProperty and logItems.
 */
public interface AnalyticsService extends AnalyticsDispatcher {
    void logScreen(String screen);
    void logEvent(String event);
    void logEventWithParams(KmmEventWithParams eventWithParams);

    /**
     * The name most callers use for logEventWithParams.
     */
    default void track(KmmEventWithParams event) {
        logEventWithParams(event);
    }
    void setListener(Function1<Object, Unit> listener);

    void setUserId(String value);

    // Providers that keep no device id leave it alone.
    default void setDeviceId(String value) {
    }
}
