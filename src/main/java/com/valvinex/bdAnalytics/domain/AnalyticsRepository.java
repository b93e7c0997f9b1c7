/*
 * Suspend-style analytics operations: log an event, flush, and set a user property, the user id,
 * the sample rate and consent. observeEvents supplies a stream, and Placement nests a singleton
 * UnspecifiedPlacement value.
 */
package com.valvinex.bdAnalytics.domain;

import app.analytics.Event;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.d_2;

public interface AnalyticsRepository {
    Object logEvent(String formattedDate, Continuation continuation);

    Object flush(Continuation continuation);

    Object setUserProperty(String info, String description, Continuation continuation);

    Object setUserId(long userId, Continuation continuation);

    Object setSampleRate(int showDevelopmentOptionsCount, Continuation continuation);

    Object setConsent(Event consentGiven, Continuation continuation);

    d_2 observeEvents();

    public interface Placement {

        /**
         * equals returns true for any UnspecifiedPlacement, which matches the single Instance that
         * the private constructor allows.
         */
        final class UnspecifiedPlacement implements Placement {
            public static final UnspecifiedPlacement Instance = new UnspecifiedPlacement();

            private UnspecifiedPlacement() {
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof UnspecifiedPlacement)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // A fixed hash keeps hashCode consistent with equals, since all equal objects
                // return the same value.
                return -1285131520;
            }

            @Override
            public String toString() {
                return "Unspecified";
            }
        }
    }
}
