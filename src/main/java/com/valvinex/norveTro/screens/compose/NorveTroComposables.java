/*
 * Holds the two shared composable lambdas, one for the close icon and one for the image content.
 * Each wraps its renderer singleton, with tracking off, under the key that renderer traces with.
 */
package com.valvinex.norveTro.screens.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class NorveTroComposables {
    public static final NorveTroComposables INSTANCE = new NorveTroComposables();
    /**
     * These fields are public, static and non-final, so reassigning either one changes what its
     * getter returns everywhere.
     */
    public static DefinitionLambda closeIconContent = ComposableLambdaKt.composableLambdaInstance(-731049162, false, CloseIconComposable.INSTANCE);
    public static DefinitionLambda imageContent = ComposableLambdaKt.composableLambdaInstance(-2086251328, false, ImageComposable.INSTANCE);

    public final DefinitionLambda getCloseIconContent() {
        return closeIconContent;
    }

    public final DefinitionLambda getImageContent() {
        return imageContent;
    }
}
