/*
 * Declares two logging calls keyed by event name: one with a name, one with a list.
 */
package com.valvinex.analytics;

import java.util.List;

public interface AnalyticsDispatcher {
    void logProperty(String eventName, String name);
    void logItems(String eventName, List items);
}
