/*
 * Builds three shared composable lambdas at class load: lambda1 and lambda3 both show the text
 * styles, while TextStylesLambda2, held in lambda2, fetches lambda1 through getLambda1 and passes
 * it to BdTheme.
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class TextStylesComposables {

    public static final TextStylesComposables INSTANCE = new TextStylesComposables();
    /**
     * Lambda that TextStylesLambda2 hands to BdTheme.
     */
    public static DefinitionLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            522577642,
            false,
            TextStylesLambda1.INSTANCE
    );
    public static DefinitionLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            504169648,
            false,
            TextStylesLambda2.INSTANCE
    );
    public static DefinitionLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
            -1364230133,
            false,
            TextStylesLambda3.INSTANCE
    );

    private TextStylesComposables() {
    }

    /**
     * Returns the static field, so any later assignment to lambda1 is seen here.
     */
    public final DefinitionLambda getLambda1() {
        return lambda1;
    }

    public final DefinitionLambda getLambda2() {
        return lambda2;
    }
}
