package com.valvinex.base.domain;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function1;

/**
 * Runs the block and drops its value.
 */
public final class DefaultSuspendRunner implements SuspendRunner {
    @Override
    public Object execute(Function1 block, Continuation continuation) {
        Object result = block.invoke(continuation);
        // The suspension marker is passed up so the caller suspends too. Any other result is
        // replaced by Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
