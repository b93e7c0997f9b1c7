/*
 * Puts the text style list under BdTheme: compose fetches lambda1 from TextStylesComposables and
 * passes it as BdTheme's third argument, and lambda1 in turn calls showTextStyles.
 */
package com.valvinex.screens.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.theme.ThemeKt;

import lang.Unit;

import functions.DefinitionLambda;

final class TextStylesLambda2 implements DefinitionLambda {
    public static final TextStylesLambda2 INSTANCE = new TextStylesLambda2();

    TextStylesLambda2() {
    }

    public final void compose(Composer $composer, int $changed) {
        if (($changed & 3) != 2 || !$composer.i()) {
            if (ComposerKt.J()) {
                ComposerKt.traceEventStart(504169648,
                        $changed,
                        -1,
                        "com.valvinex.screens.uikit.ComposableSingletons$TextStylesComposeFragmentKt.lambda-2.<anonymous> (TextStylesComposeFragment.kt:22)"
                );
            }
            // The values false, null, 384 and 3 are passed as they stand; the lambda is looked up
            // through INSTANCE on each compose rather than kept in this class.
            ThemeKt.BdTheme(
                    false,
                    null,
                    TextStylesComposables.INSTANCE.getLambda1(),
                    $composer,
                    384,
                    3
            );
            if (ComposerKt.J()) {
                ComposerKt.R();
            }
        } else {
            $composer.I();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Always returns Unit.INSTANCE; the second argument must be a Number.
        compose((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
