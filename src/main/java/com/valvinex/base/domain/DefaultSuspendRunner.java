package com.valvinex.base.domain;

import gb.u_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import pb.l_2;

/**
 * Runs the block and drops its value.
 */
public final class DefaultSuspendRunner implements SuspendRunner {
    @Override
    public Object execute(l_2 block, Continuation continuation) {
        Object result = block.invoke(continuation);
        // The suspension marker is passed up so the caller suspends too. Any other result is
        // replaced by u_2.a.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : u_2.a;
    }
}
