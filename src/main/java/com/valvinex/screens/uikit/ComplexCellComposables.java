/*
 * Creates one shared composable lambda wrapping ComplexCellLambda at class load and hands it out
 * through getComposable for showing the complex cell preview.
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class ComplexCellComposables {

    public static final ComplexCellComposables INSTANCE = new ComplexCellComposables();
    /**
     * Same key as the traceEventStart call in ComplexCellLambda.
     */
    public static DefinitionLambda composable = ComposableLambdaKt.composableLambdaInstance(
            -1521945488,
            false,
            ComplexCellLambda.INSTANCE
    );

    private ComplexCellComposables() {
    }

    public final DefinitionLambda getComposable() {
        return composable;
    }
}
