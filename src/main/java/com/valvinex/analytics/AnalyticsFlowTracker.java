/*
 * Adds a state string setter and a StateFlow getter to the analytics service.
 */
package com.valvinex.analytics;

public interface AnalyticsFlowTracker extends AnalyticsService {
    void setState(String state);
    kotlinx.coroutines.flow.StateFlow<String> getStateFlow();
}
