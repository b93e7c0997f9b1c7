/*
 * Creates the two composable lambdas of the ErrorStatePreview chain once, when the class
 * initializes, and hands them out through getLambda1 and getLambda2. Each key matches the trace
 * key in its lambda's Content, and false makes the lambda untracked.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class ErrorStatePreviewSingletons {

    public static final ErrorStatePreviewSingletons instance = new ErrorStatePreviewSingletons();

    /**
     * The inner content, read by ErrorStatePreviewLambda2 when it builds its Surface.
     */
    public static DefinitionLambda errorStatePreviewLambda1 = ComposableLambdaKt.composableLambdaInstance(97939885, false, ErrorStatePreviewLambda1.INSTANCE);

    /**
     * The outer content that ErrorStatePreviewKt passes to BdTheme.
     */
    public static DefinitionLambda errorStatePreviewLambda2 = ComposableLambdaKt.composableLambdaInstance(1242609042, false, ErrorStatePreviewLambda2.INSTANCE);

    public final DefinitionLambda getLambda1() {
        return errorStatePreviewLambda1;
    }

    public final DefinitionLambda getLambda2() {
        return errorStatePreviewLambda2;
    }
}
