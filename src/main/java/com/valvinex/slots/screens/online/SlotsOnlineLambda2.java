/*
 * Puts the loader under BdTheme: compose hands lambda1 from SlotsOnlineComposables, which calls
 * Loader.showLoader, to BdTheme as its third argument.
 */
package com.valvinex.slots.screens.online;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.theme.ThemeKt;

import lang.Unit;

import functions.DefinitionLambda;

final class SlotsOnlineLambda2 implements DefinitionLambda {
    public static final SlotsOnlineLambda2 INSTANCE = new SlotsOnlineLambda2();

    SlotsOnlineLambda2() {
    }

    public final void compose(Composer $composer, int $changed) {
        // Any $changed whose low two bits are not 2, such as 0 or 5, draws the themed loader; for
        // 2 the result of $composer.i() decides.
        if (($changed & 3) != 2 || !$composer.i()) {
            if (ComposerKt.J()) {
                ComposerKt.traceEventStart(1525350112,
                        $changed,
                        -1,
                        "com.valvinex.slots.screens.online.ComposableSingletons$SlotsOnlineFragmentKt.lambda-2.<anonymous> (SlotsOnlineFragment.kt:88)"
                );
            }
            // lambda1 is fetched through INSTANCE on every compose, so the call uses the static
            // field's current value.
            ThemeKt.BdTheme(
                    false,
                    null,
                    SlotsOnlineComposables.INSTANCE.getLambda1(),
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
        // Returns Unit.INSTANCE; a wrong argument type fails at the cast.
        compose((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
