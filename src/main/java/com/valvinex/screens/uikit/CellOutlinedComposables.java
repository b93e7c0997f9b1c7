/*
 * Builds one shared composable lambda around CellOutlinedLambda when the class loads;
 * getComposable returns that instance so callers can place the outlined cell preview.
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class CellOutlinedComposables {

    public static final CellOutlinedComposables INSTANCE = new CellOutlinedComposables();
    /**
     * The key also appears in CellOutlinedLambda's traceEventStart call.
     */
    public static DefinitionLambda composable = ComposableLambdaKt.composableLambdaInstance(
            1767300854,
            false,
            CellOutlinedLambda.INSTANCE
    );

    private CellOutlinedComposables() {
    }

    public final DefinitionLambda getComposable() {
        return composable;
    }
}
