package com.valvinex.analytics;

import kotlin.coroutines.Continuation;

public interface EventProvider {

    default KmmEventWithParams getEvent() {
        return Defaults.getEvent(this);
    }

    // No fallback event unless the screen names one.
    default KmmEventWithParams getFallbackEvent() {
        return null;
    }

    default Object fetchEvent(Continuation<? super KmmEventWithParams> continuation) {
        return Defaults.fetchEvent(this, continuation);
    }

    default Object fetchFallbackEvent(Continuation<? super KmmBaseParams> continuation) {
        return Defaults.fetchFallbackEvent(this, continuation);
    }

    /**
     * Fallback bodies for fetchEvent, getEvent and fetchFallbackEvent. Each ignores its arguments
     * and returns null.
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
