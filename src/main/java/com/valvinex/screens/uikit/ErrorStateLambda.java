/*
 * Draws ErrorStatePreview through a composable lambda; invoke adapts the generic two-argument call
 * to compose, which draws the preview or calls $composer.I().
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.components.ErrorStatePreviewKt;

import lang.Unit;

import functions.DefinitionLambda;

final class ErrorStateLambda implements DefinitionLambda {
    public static final ErrorStateLambda INSTANCE = new ErrorStateLambda();

    ErrorStateLambda() {
    }

    public final void compose(Composer $composer, int $changed) {
        // Example: $changed 3 gives 3 & 3 = 3, so the preview is drawn without asking
        // $composer.i(); with $changed 2 it is drawn only if i() returns false.
        if (($changed & 3) != 2 || !$composer.i()) {
            if (ComposerKt.J()) {
                ComposerKt.traceEventStart(-759553130,
                        $changed,
                        -1,
                        "com.valvinex.screens.uikit.ComposableSingletons$ErrorStateFragmentKt.lambda-1.<anonymous> (ErrorStateFragment.kt:9)"
                );
            }
            ErrorStatePreviewKt.ErrorStatePreview($composer, 0);
            if (ComposerKt.J()) {
                ComposerKt.R();
            }
        } else {
            $composer.I();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The second argument must be a Number, and the result is always Unit.INSTANCE.
        compose((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
