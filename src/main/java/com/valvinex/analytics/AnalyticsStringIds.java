/*
 * Holds one int resource id constant, and its private constructor blocks creating instances.
 */
package com.valvinex.analytics;

public final class AnalyticsStringIds {
    public static final int analyticsTitleRes = 2132017205;

    private AnalyticsStringIds() {
    }
}
