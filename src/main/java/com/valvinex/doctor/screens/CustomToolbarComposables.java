/*
 * Builds the toolbar's composable lambda once, when the class loads, from CustomToolbarLambda1
 * with key 331919179, and returns it through getLambda1.
 */
package com.valvinex.doctor.screens;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import pb.p_2;

public final class CustomToolbarComposables {
    public static final CustomToolbarComposables INSTANCE = new CustomToolbarComposables();
    public static p_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(331919179, false, CustomToolbarLambda1.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }
}
