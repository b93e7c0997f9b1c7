/*
 * Creates once, at class initialization, the untracked composable lambda that wraps
 * PrimaryHeaderLambda1.INSTANCE under the key its Content traces, and exposes it through
 * getLambda1.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class PrimaryHeaderSingletons {

    public static final PrimaryHeaderSingletons instance = new PrimaryHeaderSingletons();

    public static DefinitionLambda primaryHeaderLambda1 = ComposableLambdaKt.composableLambdaInstance(1954278814, false, PrimaryHeaderLambda1.INSTANCE);

    public final DefinitionLambda getLambda1() {
        return primaryHeaderLambda1;
    }
}
