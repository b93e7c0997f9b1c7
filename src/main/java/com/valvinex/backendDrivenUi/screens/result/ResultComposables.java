/*
 * Creates one composable lambda at class initialization, wrapping ResultLambda1's singleton under
 * a fixed key. getLambda1 returns that shared static field.
 */
package com.valvinex.backendDrivenUi.screens.result;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import pb.p_2;

public final class ResultComposables {
    public static final ResultComposables Instance = new ResultComposables();
    public static p_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1118210079, false, ResultLambda1.Instance);

    public final p_2 getLambda1() {
        return lambda1;
    }
}
