package com.valvinex.norveTro.domain;

import kotlin.coroutines.Continuation;

public interface NorveTroSubmitter {
    /**
     * Suspending submit: the Object returned is the result or the suspension marker.
     */
    Object submit(Continuation continuation);
}
