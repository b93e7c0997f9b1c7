/*
 * Holds one shared p_2, built once at class load by b_2.c from a fixed key, false and the Lambda1
 * singleton; getLambda1 returns that field.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.internal.b_2;

import pb.p_2;

public final class ComposableSingletonsBdModalBottomSheetKt {
    public static final ComposableSingletonsBdModalBottomSheetKt INSTANCE = new ComposableSingletonsBdModalBottomSheetKt();
    public static p_2 lambda1 = b_2.c(-933241524, false, ComposableSingletonsBdModalBottomSheetKtLambda1.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }
}
