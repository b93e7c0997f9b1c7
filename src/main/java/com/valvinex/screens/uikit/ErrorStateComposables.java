/*
 * Holds one composable lambda wrapping ErrorStateLambda, built once when the class loads and
 * returned unchanged by getComposable.
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class ErrorStateComposables {

    public static final ErrorStateComposables INSTANCE = new ErrorStateComposables();
    /**
     * This key matches the one ErrorStateLambda passes to traceEventStart.
     */
    public static DefinitionLambda composable = ComposableLambdaKt.composableLambdaInstance(
            -759553130,
            false,
            ErrorStateLambda.INSTANCE
    );

    private ErrorStateComposables() {
    }

    public final DefinitionLambda getComposable() {
        return composable;
    }
}
