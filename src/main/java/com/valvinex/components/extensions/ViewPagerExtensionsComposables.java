/*
 * Builds one shared composable lambda from ViewPagerLambda1 when the class loads, under the fixed
 * key 1204435748, and hands it out through getLambda1.
 */
package com.valvinex.components.extensions;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import pb.p_2;

public final class ViewPagerExtensionsComposables {
    public static final ViewPagerExtensionsComposables INSTANCE = new ViewPagerExtensionsComposables();
    public static p_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(1204435748, false, ViewPagerLambda1.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }
}
