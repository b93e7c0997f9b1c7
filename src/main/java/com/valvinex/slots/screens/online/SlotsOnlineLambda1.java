/*
 * Shows the loading indicator as a composable lambda; SlotsOnlineLambda2 reaches it through
 * SlotsOnlineComposables.getLambda1 and passes it to BdTheme.
 */
package com.valvinex.slots.screens.online;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.components.uikit.Loader;

import lang.Unit;

import functions.DefinitionLambda;

final class SlotsOnlineLambda1 implements DefinitionLambda {
    public static final SlotsOnlineLambda1 INSTANCE = new SlotsOnlineLambda1();

    SlotsOnlineLambda1() {
    }

    public final void compose(Composer $composer, int $changed) {
        // $changed 0 draws the loader at once; $changed 2 or 6 draws it only when $composer.i() is
        // false and calls $composer.I() otherwise.
        if (($changed & 3) != 2 || !$composer.i()) {
            if (ComposerKt.J()) {
                ComposerKt.traceEventStart(37337446,
                        $changed,
                        -1,
                        "com.valvinex.slots.screens.online.ComposableSingletons$SlotsOnlineFragmentKt.lambda-1.<anonymous> (SlotsOnlineFragment.kt:89)"
                );
            }
            // null, 0L, 0.0F, 0 and 7 are passed as given, with the composer in fourth place.
            Loader.showLoader(null, 0L, 0.0F, $composer, 0, 7);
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
