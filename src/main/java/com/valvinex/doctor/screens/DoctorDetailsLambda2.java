/*
 * Composable body that draws one icon from Drawables.icon, tinted with the current theme's icon
 * tint, unless it may skip.
 */
package com.valvinex.doctor.screens;

import J.c_2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.theme.BdThemeAccessors;

import gb.u_2;

import pb.p_2;

import resources.Drawables;

final class DoctorDetailsLambda2 implements p_2 {
    public static final DoctorDetailsLambda2 INSTANCE = new DoctorDetailsLambda2();

    DoctorDetailsLambda2() {
    }

    public final void content(Composer composer, int i) {
        // Runs the body unless the low two bits of i equal 2 and skipping is allowed.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-3877036, i, -1, "com.valvinex.doctor.screens.ComposableSingletons$DoctorDetailsScreenViewKt.lambda-2.<anonymous> (DoctorDetailsScreenView.kt:76)");
            }
            // The tint is read from the theme on every pass that runs the body, so it follows
            // theme changes. The last flag is 4 (bit 2 only) rather than the 12 (bits 2 and 3)
            // used by the other icon calls, since the fourth argument is supplied here.
            IconKt.a(c_2.c(Drawables.icon, composer, 0), "", null, BdThemeAccessors.INSTANCE.getColors(composer, BdThemeAccessors.$stable).getIconTint(), composer, 48, 4);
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
