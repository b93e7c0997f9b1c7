package com.valvinex.mainScreen.domain;

import kotlin.coroutines.Continuation;

public interface MainScreenLoader {
    /**
     * Suspending load: returns the result or the coroutine suspension marker.
     */
    Object load(Continuation continuation);
}
