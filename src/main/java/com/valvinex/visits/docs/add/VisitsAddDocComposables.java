/*
 * Holds the two add-document composable singletons, each wrapped once at class initialization by
 * composableLambdaInstance under the key its body traces with. lambda2 composes lambda1 inside the
 * theme, and callers reach both through INSTANCE's getters.
 */
package com.valvinex.visits.docs.add;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class VisitsAddDocComposables {
    public static final VisitsAddDocComposables INSTANCE = new VisitsAddDocComposables();

    public static DefinitionLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1207896867, false, UploadingLambda1.INSTANCE);

    public static DefinitionLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1509983081, false, UploadingLambda2.INSTANCE);

    public final DefinitionLambda getLambda1() {
        return lambda1;
    }

    public final DefinitionLambda getLambda2() {
        return lambda2;
    }
}
