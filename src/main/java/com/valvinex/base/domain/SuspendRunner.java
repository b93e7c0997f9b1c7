package com.valvinex.base.domain;

import kotlin.coroutines.Continuation;

import pb.l_2;

/**
 * Suspending call that takes a block. It may return COROUTINE_SUSPENDED.
 */
public interface SuspendRunner {
    Object execute(l_2 block, Continuation continuation);
}
