/*
 * A single run operation that suspends through a raw Continuation and returns an untyped result.
 */
package com.valvinex.visits.docs.add.flow;

import kotlin.coroutines.Continuation;

public interface AddDocStep {
    Object run(Continuation continuation);
}
