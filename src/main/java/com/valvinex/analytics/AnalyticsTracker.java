/*
 * A subtype of the analytics service that adds no members of its own.
 */
package com.valvinex.analytics;

public interface AnalyticsTracker extends AnalyticsService {
}
