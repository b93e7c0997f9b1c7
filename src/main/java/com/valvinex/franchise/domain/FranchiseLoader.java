package com.valvinex.franchise.domain;

import kotlin.coroutines.Continuation;

public interface FranchiseLoader {
    /**
     * Suspending call that takes no input besides its Continuation.
     */
    Object refreshFranchises(Continuation continuation);
}
