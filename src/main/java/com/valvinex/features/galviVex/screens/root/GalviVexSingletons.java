/*
 * Builds two composable lambdas when the class loads: mainContentLambda wraps GalviVexLambda1's
 * loader, and secondaryContentLambda wraps GalviVexLambda2, which themes whatever
 * mainContentLambda holds when it renders.
 */
package com.valvinex.features.galviVex.screens.root;

import pb.p_2;

public final class GalviVexSingletons {
    public static final GalviVexSingletons INSTANCE = new GalviVexSingletons();
    public static p_2 mainContentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(746108944, false, GalviVexLambda1.INSTANCE);
    public static p_2 secondaryContentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2134677898, false, GalviVexLambda2.INSTANCE);

    public final p_2 getMainContentLambda() {
        return mainContentLambda;
    }

    public final p_2 getSecondaryContentLambda() {
        return secondaryContentLambda;
    }
}
