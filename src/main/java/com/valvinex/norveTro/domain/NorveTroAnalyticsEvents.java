/*
 * Declares a flow-tracking analytics call. A static helper fills in default arguments from a bit
 * mask and then delegates to trackFlow on the given instance.
 */
package com.valvinex.norveTro.domain;

import com.valvinex.analytics.FlowType;
import com.valvinex.analytics.ParamsRepository;

public interface NorveTroAnalyticsEvents {
    public static abstract class NorveTroAnalyticsEventsDefaults {
        // Substitutes null for each optional argument whose bit is set in the mask.
        public static void invoke(NorveTroAnalyticsEvents analyticsEvents, FlowType flowType, String str, String str2, Boolean bool, String str3, ParamsRepository.EventName eventName, String str4, int i, Object obj) {
            String str5;
            String str6;
            // A non-null trailing object means a super call with defaults, which this helper
            // rejects by throwing.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Each mask bit matches a parameter by position: 2 is str, 4 is str2, 16 is str3, 32
            // is eventName and 64 is str4. Bits 1 and 8 are never checked, so flowType and bool
            // always pass through unchanged. For example, i = 6 nulls str and str2 only.
            if ((i & 2) != 0) {
                str5 = null;
            } else {
                str5 = str;
            }
            if ((i & 4) != 0) {
                str6 = null;
            } else {
                str6 = str2;
            }
            analyticsEvents.trackFlow(flowType, str5, str6, bool, (i & 16) != 0 ? null : str3, (i & 32) != 0 ? null : eventName, (i & 64) != 0 ? null : str4);
        }
    }

    void trackFlow(FlowType flowType, String str, String str2, Boolean bool, String str3, ParamsRepository.EventName eventName, String str4);
}
