/*
 * Draws the text style list through showTextStyles, with the same body as TextStylesLambda1 but
 * its own key and trace text; nothing in this class places it inside BdTheme.
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import lang.Unit;

import functions.DefinitionLambda;

final class TextStylesLambda3 implements DefinitionLambda {
    public static final TextStylesLambda3 INSTANCE = new TextStylesLambda3();

    TextStylesLambda3() {
    }

    public final void compose(Composer $composer, int $changed) {
        // With $changed 6, 6 & 3 is 2, so $composer.i() decides between drawing and $composer.I();
        // with 5, 5 & 3 is 1 and the list is drawn.
        if (($changed & 3) != 2 || !$composer.i()) {
            if (ComposerKt.J()) {
                ComposerKt.traceEventStart(-1364230133,
                        $changed,
                        -1,
                        "com.valvinex.screens.uikit.ComposableSingletons$TextStylesComposeFragmentKt.lambda-3.<anonymous> (TextStylesComposeFragment.kt:55)"
                );
            }
            TextStylesComposables2.showTextStyles($composer, 0);
            if (ComposerKt.J()) {
                ComposerKt.R();
            }
        } else {
            $composer.I();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        compose((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
