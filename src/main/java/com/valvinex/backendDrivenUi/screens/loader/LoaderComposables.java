/*
 * Builds two composable lambdas when the class is initialized. Each one wraps a LoaderLambda
 * singleton under a fixed key, and the getters return these static fields, so all callers share
 * them.
 */
package com.valvinex.backendDrivenUi.screens.loader;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import pb.p_2;

public final class LoaderComposables {
    public static final LoaderComposables Instance = new LoaderComposables();
    public static p_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1960386685, false, LoaderLambda1.Instance);
    public static p_2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1388085239, false, LoaderLambda2.Instance);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }
}
