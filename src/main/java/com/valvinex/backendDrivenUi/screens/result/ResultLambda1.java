/*
 * Composable body that draws ResultScreen with null as its first argument. It is guarded by
 * Compose's skip check and by paired trace start and end calls.
 */
package com.valvinex.backendDrivenUi.screens.result;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gb.u_2;

import pb.p_2;

final class ResultLambda1 implements p_2 {
    public static final ResultLambda1 Instance = new ResultLambda1();

    public final void Content(Composer composer, int changed) {
        // Skips the whole body when the low two bits of changed are 2 and the composer reports
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1118210079, changed, -1, "com.valvinex.backendDrivenUi.screens.result.ComposableSingletons$ResultFragmentKt.lambda-1.<anonymous> (ResultFragment.kt:22)");
        }
        ResultScreenKt.ResultScreen(null, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // An argument that is not a Composer or not a Number throws ClassCastException here.
        Content((Composer) p1, ((Number) p2).intValue());
        return u_2.a;
    }
}
