/*
 * Creates the two debug-info composable lambdas once, at class load, each keyed by the same number
 * its body uses for tracing. Only lambda1 has a getter; lambda2 is read through its public static
 * field.
 */
package com.valvinex.debugLibs.screens.debugInfo;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import pb.p_2;

public final class DebugInfoScreenComposables {
    public static final DebugInfoScreenComposables INSTANCE = new DebugInfoScreenComposables();
    public static p_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-969485722, false, DebugInfoLambda1.INSTANCE);
    public static p_2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-1553838311, false, DebugInfoLambda2.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }
}
