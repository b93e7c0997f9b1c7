/*
 * Draws the outlined cell preview: invoke casts its two arguments and calls compose, which either
 * calls CellOutlinedPreview between optional trace calls or calls $composer.I() instead.
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.components.cells.CellOutlinedPreviewKt;

import lang.Unit;

import functions.DefinitionLambda;

final class CellOutlinedLambda implements DefinitionLambda {
    public static final CellOutlinedLambda INSTANCE = new CellOutlinedLambda();

    CellOutlinedLambda() {
    }

    public final void compose(Composer $composer, int $changed) {
        // With $changed 0, 0 & 3 is 0 and the preview is drawn; with 6, 6 & 3 is 2, so it is drawn
        // only if $composer.i() returns false.
        if (($changed & 3) != 2 || !$composer.i()) {
            if (ComposerKt.J()) {
                ComposerKt.traceEventStart(1767300854,
                        $changed,
                        -1,
                        "com.valvinex.screens.uikit.ComposableSingletons$CellOutlinedFragmentKt.lambda-1.<anonymous> (CellOutlinedFragment.kt:9)"
                );
            }
            CellOutlinedPreviewKt.CellOutlinedPreview($composer, 0);
            if (ComposerKt.J()) {
                ComposerKt.R();
            }
        } else {
            $composer.I();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // A second argument that is not a Number throws ClassCastException; the result is always
        // Unit.INSTANCE.
        compose((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
