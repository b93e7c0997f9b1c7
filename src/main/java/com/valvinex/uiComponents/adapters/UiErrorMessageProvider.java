/*
 * Declares a Continuation-based lookup keyed by an optional String, with a static helper that
 * fills in that String's default before delegating to the interface method.
 */
package com.valvinex.uiComponents.adapters;

import kotlin.coroutines.Continuation;

public interface UiErrorMessageProvider {
    Object getUiErrorMessage(String str, Continuation continuation);

    abstract class Defaults {
        public static Object provide$getUiErrorMessage(UiErrorMessageProvider uiErrorMessageProvider, String str, Continuation continuation, int i, Object obj) {
            // Any non-null obj throws, so callers pass null here; bit 1 of i marks str as omitted,
            // e.g. i = 1 replaces whatever str was passed with null.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUiErrorMessage");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            return uiErrorMessageProvider.getUiErrorMessage(str, continuation);
        }
    }
}
