/*
 * Creates one shared composable lambda around EmptyStateLambda at class load; getComposable
 * returns that same instance on every call.
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class EmptyStateComposables {

    public static final EmptyStateComposables INSTANCE = new EmptyStateComposables();
    /**
     * The key is repeated in EmptyStateLambda's traceEventStart call.
     */
    public static DefinitionLambda composable = ComposableLambdaKt.composableLambdaInstance(
            -268337354,
            false,
            EmptyStateLambda.INSTANCE
    );

    private EmptyStateComposables() {
    }

    public final DefinitionLambda getComposable() {
        return composable;
    }
}
