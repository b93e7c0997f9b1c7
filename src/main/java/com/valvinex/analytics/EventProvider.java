package com.valvinex.analytics;

import kotlin.coroutines.Continuation;

public interface EventProvider {

    KmmEventWithParams getEvent();
    KmmEventWithParams getFallbackEvent();

    Object fetchEvent(Continuation continuation);
    Object fetchFallbackEvent(Continuation continuation);

    /**
     * Fallback bodies for fetchEvent, getEvent and fetchFallbackEvent. Each ignores its arguments
     * and returns null; getFallbackEvent has no fallback.
     */
    abstract class Defaults {
        public static Object fetchEvent(EventProvider _this, Continuation continuation) {
            return null;
        }

        public static KmmEventWithParams getEvent(EventProvider _this) {
            return null;
        }

        public static Object fetchFallbackEvent(EventProvider _this, Continuation continuation) {
            return null;
        }
    }
}
