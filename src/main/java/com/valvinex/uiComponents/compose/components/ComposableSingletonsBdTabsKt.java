/*
 * Holds two shared p_2 fields, each built once at class load by b_2.c with its own fixed key and
 * false, wrapping the Lambda1 and Lambda2 singletons, which both call BdTabsKt.TabsDivider.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.internal.b_2;

import pb.p_2;

public final class ComposableSingletonsBdTabsKt {
    public static final ComposableSingletonsBdTabsKt INSTANCE = new ComposableSingletonsBdTabsKt();
    public static p_2 lambda1 = b_2.c(185370560, false, ComposableSingletonsBdTabsKtLambda1.INSTANCE);
    public static p_2 lambda2 = b_2.c(-1668261089, false, ComposableSingletonsBdTabsKtLambda2.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }
}
