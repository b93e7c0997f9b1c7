/*
 * Composable body that draws LoaderScreen inside Compose's skip check and optional tracing. invoke
 * adapts the generic two-argument call by casting the arguments to Composer and Number before
 * calling Content.
 */
package com.valvinex.backendDrivenUi.screens.loader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gb.u_2;

import pb.p_2;

final class LoaderLambda1 implements p_2 {
    public static final LoaderLambda1 Instance = new LoaderLambda1();

    public final void Content(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, nothing below
        // runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1960386685, changed, -1, "com.valvinex.backendDrivenUi.screens.loader.ComposableSingletons$LoaderFragmentKt.lambda-1.<anonymous> (LoaderFragment.kt:10)");
        }
        LoaderScreenKt.LoaderScreen(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return u_2.a;
    }
}
