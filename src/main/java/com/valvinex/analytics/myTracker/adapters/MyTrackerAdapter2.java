/*
 * Declares calls to track a screen, set a user id and send an event with a parameter map.
 */
package com.valvinex.analytics.myTracker.adapters;

import java.util.Map;

public interface MyTrackerAdapter2 {
    void trackScreen(String screen);
    void setUserId(String userId);
    void trackEvent(String event, Map params);
}
