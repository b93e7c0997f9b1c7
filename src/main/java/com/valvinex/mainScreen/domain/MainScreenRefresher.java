package com.valvinex.mainScreen.domain;

import kotlin.coroutines.Continuation;

public interface MainScreenRefresher {
    /**
     * Suspending: it completes through the passed Continuation, returning the result or the
     * suspension marker.
     */
    Object refresh(Continuation continuation);
}
