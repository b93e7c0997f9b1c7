/*
 * Composable body that shows the shared loader unless it may skip, with trace events around it
 * while tracing is active.
 */
package com.valvinex.doctor.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.components.uikit.Loader;

import gb.u_2;

import pb.p_2;

final class DoctorDetailsLambda1 implements p_2 {
    public static final DoctorDetailsLambda1 INSTANCE = new DoctorDetailsLambda1();

    DoctorDetailsLambda1() {
    }

    public final void content(Composer composer, int i) {
        // Skips only when the low two bits of i are 2 and the composer reports skipping; otherwise
        // it draws the loader.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(755501844, i, -1, "com.valvinex.doctor.screens.ComposableSingletons$DoctorDetailsScreenViewKt.lambda-1.<anonymous> (DoctorDetailsScreenView.kt:57)");
            }
            // Under Kotlin's default-argument mask, 7 sets bits 0, 1 and 2, so showLoader's own
            // defaults apply to all three leading parameters instead of the null, 0L and 0.0f
            // passed.
            Loader.showLoader$default(null, 0L, 0.0f, composer, 0, 7);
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
