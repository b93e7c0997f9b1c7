/*
 * Suspend-style execute like SuspendRunner's, but also given a KClass alongside the block.
 */
package com.valvinex.base.domain;

import kotlin.coroutines.Continuation;
import kotlin.reflect.KClass;

import kotlin.jvm.functions.Function1;

public interface TypedRunner {
    Object execute(KClass type, Function1 block, Continuation continuation);
}
