/*
 * Suspend-style contract in which execute takes a one-argument block plus the caller's
 * Continuation.
 */
package com.valvinex.base.domain;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

public interface SuspendRunner {
    Object execute(Function1 block, Continuation continuation);
}
