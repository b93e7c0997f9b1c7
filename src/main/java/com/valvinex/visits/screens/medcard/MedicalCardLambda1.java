/*
 * Singleton composable body whose composing branch only opens and closes a trace event, so
 * invoking it adds no content to the composition; MedicalCardComposables registers it.
 */
package com.valvinex.visits.screens.medcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class MedicalCardLambda1 implements Function2 {
    public static final MedicalCardLambda1 INSTANCE = new MedicalCardLambda1();

    MedicalCardLambda1() {
    }

    public final void content(Composer composer, int changed) {
        // The group is skipped when the low two bits of changed are 2 and the composer is
        // skipping; changed 6 has low bits 2, so a skipping composer jumps to the group end.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(740492831, changed, -1, "com.valvinex.visits.screens.medcard.ComposableSingletons$MedicalCardFragmentKt.lambda-1.<anonymous> (MedicalCardFragment.kt:85)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
