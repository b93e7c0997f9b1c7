/*
 * Draws a material3 Surface with all seven leading parameters at their defaults (mask 127). Its
 * content is the first preview lambda, marked static by 12582912 (3 << 22). ErrorStatePreviewKt
 * passes this lambda to BdTheme.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import core.Unit;

import functions.DefinitionLambda;

final class ErrorStatePreviewLambda2 implements DefinitionLambda {
    static final ErrorStatePreviewLambda2 INSTANCE = new ErrorStatePreviewLambda2();

    ErrorStatePreviewLambda2() {
    }

    public final void Content(Composer $composer, int $changed) {
        int i = $changed;
        
            // Skips when bit 0 (force) is clear and bit 1 reports the lambda unchanged.
            if ((i & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1242609042, i, -1, "com.valvinex.uiComponents.compose.components.ComposableSingletons$ErrorStatePreviewKt.lambda-2.<anonymous> (ErrorStatePreview.kt:11)");
            }
            // The inner lambda is read through ErrorStatePreviewSingletons.instance, so both
            // preview lambdas come from the same static fields.
            SurfaceKt.Surface(null, null, 0L, 0L, 0.0f, 0.0f, null, ErrorStatePreviewSingletons.instance.getLambda1(), $composer, 12582912, 127);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.instance;
    }
}
