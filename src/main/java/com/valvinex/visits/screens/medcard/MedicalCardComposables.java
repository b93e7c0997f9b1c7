/*
 * Holds one composable singleton, wrapped once at class initialization from MedicalCardLambda1
 * under the key its body traces with, and exposed through INSTANCE's getter.
 */
package com.valvinex.visits.screens.medcard;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class MedicalCardComposables {
    public static final MedicalCardComposables INSTANCE = new MedicalCardComposables();

    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(740492831, false, MedicalCardLambda1.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }
}
