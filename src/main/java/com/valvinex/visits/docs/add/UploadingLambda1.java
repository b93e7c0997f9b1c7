/*
 * Singleton composable body that draws the shared Loader, with trace events around it only while a
 * trace is in progress. VisitsAddDocComposables registers it under the same key its trace uses,
 * and UploadingLambda2 draws it inside the app theme.
 */
package com.valvinex.visits.docs.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.components.uikit.Loader;

import core.Unit;

import functions.DefinitionLambda;

final class UploadingLambda1 implements DefinitionLambda {
    public static final UploadingLambda1 INSTANCE = new UploadingLambda1();

    UploadingLambda1() {
    }

    public final void content(Composer composer, int changed) {
        // Skips only when the low two bits of changed are 2 and the composer is skipping; changed
        // 2 while skipping jumps to the group end, but changed 0 always composes.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1207896867, changed, -1, "com.valvinex.visits.docs.add.ComposableSingletons$VisitsAddDocUploadingFragmentKt.lambda-1.<anonymous> (VisitsAddDocUploadingFragment.kt:21)");
            }
            Loader.showLoader(null, 0L, 0.0f, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments are cast, so a non-Composer or non-Number argument throws
        // ClassCastException.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
