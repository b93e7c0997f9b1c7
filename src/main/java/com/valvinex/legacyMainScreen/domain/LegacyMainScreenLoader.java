package com.valvinex.legacyMainScreen.domain;

import kotlin.coroutines.Continuation;

public interface LegacyMainScreenLoader {
    /**
     * Suspending load: the returned Object is the value or the suspension marker.
     */
    Object load(Continuation continuation);
}
