/*
 * Singleton composable body that composes AppTheme with the loader lambda as its content, so
 * invoking it draws the Loader under the theme. Its registration key matches its trace key, and
 * skipping and tracing follow the pattern of UploadingLambda1.
 */
package com.valvinex.visits.docs.add;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.theme.ThemeKt;

import core.Unit;

import functions.DefinitionLambda;

final class UploadingLambda2 implements DefinitionLambda {
    public static final UploadingLambda2 INSTANCE = new UploadingLambda2();

    UploadingLambda2() {
    }

    public final void content(Composer composer, int changed) {
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1509983081, changed, -1, "com.valvinex.visits.docs.add.ComposableSingletons$VisitsAddDocUploadingFragmentKt.lambda-2.<anonymous> (VisitsAddDocUploadingFragment.kt:20)");
            }
            // The content is fetched from VisitsAddDocComposables at composition time rather than
            // captured, and that class assigns lambda1 before lambda2.
            ThemeKt.AppTheme(false, null, VisitsAddDocComposables.INSTANCE.getLambda1(), composer, 384, 3);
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
