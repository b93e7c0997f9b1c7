/*
 * Suspend-style fetch that takes only the caller's Continuation.
 */
package com.valvinex.bdAnalytics.domain;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
