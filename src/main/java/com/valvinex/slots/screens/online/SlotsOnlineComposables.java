/*
 * Creates two shared composable lambdas at class load: lambda1 shows the loader, and lambda2
 * passes lambda1 to BdTheme, looking it up through getLambda1 whenever it composes.
 */
package com.valvinex.slots.screens.online;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.DefinitionLambda;

public final class SlotsOnlineComposables {

    public static final SlotsOnlineComposables INSTANCE = new SlotsOnlineComposables();
    /**
     * The key is also passed to traceEventStart in SlotsOnlineLambda1.
     */
    public static DefinitionLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            37337446,
            false,
            SlotsOnlineLambda1.INSTANCE
    );
    public static DefinitionLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            1525350112,
            false,
            SlotsOnlineLambda2.INSTANCE
    );

    private SlotsOnlineComposables() {
    }

    public final DefinitionLambda getLambda1() {
        return lambda1;
    }

    public final DefinitionLambda getLambda2() {
        return lambda2;
    }
}
