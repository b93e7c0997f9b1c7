package com.valvinex.base.domain;

import kotlin.coroutines.Continuation;
import kotlin.reflect.d_2;

import pb.l_2;

/**
 * Suspending call that takes a type and a block. It may return COROUTINE_SUSPENDED.
 */
public interface TypedRunner {
    Object execute(d_2 type, l_2 block, Continuation continuation);
}
