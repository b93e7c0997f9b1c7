/*
 * Composable body for the toolbar lambda. Unless it may skip, it makes one IconKt.b call and wraps
 * it in trace start and end while tracing is active.
 */
package com.valvinex.doctor.screens;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import gb.u_2;

import pb.p_2;

import q.a_2;

final class CustomToolbarLambda1 implements p_2 {
    public static final CustomToolbarLambda1 INSTANCE = new CustomToolbarLambda1();

    CustomToolbarLambda1() {
    }

    public final void content(Composer composer, int i) {
        // Skips only when the low two bits of i equal 2 and the composer reports skipping; any
        // other combination runs the icon call.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(331919179, i, -1, "com.valvinex.doctor.screens.ComposableSingletons$CustomToolbarKt.lambda-1.<anonymous> (CustomToolbar.kt:25)");
            }
            // Two different types are named a_2 here: the imported q.a_2 supplies the argument,
            // and r.a_2 is written out in full so it does not clash with it.
            IconKt.b(r.a_2.a(a_2.a), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return u_2.a;
    }
}
