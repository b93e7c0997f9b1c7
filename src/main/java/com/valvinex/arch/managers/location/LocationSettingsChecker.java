/*
 * Declares suspending location calls: checking settings, fetching one point and requesting
 * updates. Each takes a Continuation and returns Object, which is either the result or a
 * suspension marker.
 */
package com.valvinex.arch.managers.location;

import kotlin.coroutines.Continuation;

public interface LocationSettingsChecker {
    Object checkSettings(boolean updateOnReturn, Continuation<? super Boolean> continuation);

    Object getLocation(Continuation<? super app.maps.network.PointNetwork> continuation);

    Object requestUpdates(Continuation<? super Boolean> continuation);

    abstract class CheckSettingsDefaults {
        /**
         * Forwards to checkSettings after applying the default for updateOnReturn. A non-null obj
         * throws UnsupportedOperationException before any call is made.
         */
        public static Object checkSettings(LocationSettingsChecker locationSettingsChecker, boolean updateOnReturn, Continuation continuation, int flags, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkSettings");
            }
            boolean updateOnReturn2;
            // Bit 1 set means updateOnReturn was omitted, so true is used; flags 0 keeps the
            // caller's value.
            if ((flags & 1) != 0) {
                updateOnReturn2 = true;
            } else {
                updateOnReturn2 = updateOnReturn;
            }
            return locationSettingsChecker.checkSettings(updateOnReturn2, continuation);
        }
    }
}
