/*
 * Content of the preview Surface: it remembers a no-op Callback0 and passes it as the third
 * argument to ErrorState.showErrorState. Mask 3 leaves the first two arguments at their defaults,
 * and 384 marks the callback as static. The class is used through its single INSTANCE, which
 * ErrorStatePreviewSingletons wraps under the same key that Content traces.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import core.Unit;

import functions.Callback0;
import functions.DefinitionLambda;

final class ErrorStatePreviewLambda1 implements DefinitionLambda {
    static final ErrorStatePreviewLambda1 INSTANCE = new ErrorStatePreviewLambda1();

    ErrorStatePreviewLambda1() {
    }

    // No-op action used by the preview
    private static final Unit emptyAction() {
        return Unit.instance;
    }

    public final void Content(Composer $composer, int $changed) {
        int i = $changed;
        
            // Skips when bit 0 (force) is clear and bit 1 reports the lambda unchanged.
            if ((i & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(97939885, i, -1, "com.valvinex.uiComponents.compose.components.ComposableSingletons$ErrorStatePreviewKt.lambda-1.<anonymous> (ErrorStatePreview.kt:12)");
            }
            // The callback is created only the first time this position is composed. Later
            // recompositions read back the same instance, so showErrorState sees an unchanged
            // argument.
            $composer.startReplaceableGroup(1680247787);
            Object it$iv = $composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = (Callback0) () -> emptyAction();
                $composer.updateRememberedValue(it$iv);
            }
            $composer.endReplaceableGroup();
            ErrorState.showErrorState(null, false, (Callback0) it$iv, $composer, 384, 3);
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
