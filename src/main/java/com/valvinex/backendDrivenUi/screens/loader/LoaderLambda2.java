/*
 * Composable body that applies AppTheme around the loader content taken from LoaderComposables. It
 * uses the same skip check, tracing and invoke adapter as LoaderLambda1.
 */
package com.valvinex.backendDrivenUi.screens.loader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gb.u_2;

import pb.p_2;

final class LoaderLambda2 implements p_2 {
    public static final LoaderLambda2 Instance = new LoaderLambda2();

    public final void Content(Composer composer, int changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1388085239, changed, -1, "com.valvinex.backendDrivenUi.screens.loader.ComposableSingletons$LoaderFragmentKt.lambda-2.<anonymous> (LoaderFragment.kt:9)");
        }
        // The content is fetched from LoaderComposables on each run, so the themed screen draws
        // what LoaderLambda1 renders. The two trailing ints go to AppTheme unchanged.
        com.valvinex.uiComponents.compose.theme.ThemeKt.AppTheme(false, null, LoaderComposables.Instance.getLambda1(), composer, 384, 3);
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
