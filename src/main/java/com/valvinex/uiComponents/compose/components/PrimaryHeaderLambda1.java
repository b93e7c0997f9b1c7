/*
 * A composable lambda used through its single INSTANCE, which PrimaryHeaderSingletons wraps. Its
 * Content only decides whether to skip and brackets its work with trace events under key
 * 1954278814, the key its wrapper uses.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import core.Unit;

import functions.DefinitionLambda;

final class PrimaryHeaderLambda1 implements DefinitionLambda {
    static final PrimaryHeaderLambda1 INSTANCE = new PrimaryHeaderLambda1();

    PrimaryHeaderLambda1() {
    }

    public final void Content(Composer $composer, int $changed) {
        int i = $changed;
        
            // Skips when bit 0 (force) is clear and bit 1 reports the lambda unchanged.
            if ((i & 3) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1954278814, i, -1, "com.valvinex.uiComponents.compose.components.ComposableSingletons$PrimaryHeaderKt.lambda-1.<anonymous> (PrimaryHeader.kt:18)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument is read through Number, so any boxed numeric type works as the
        // changed mask.
        Content((Composer) obj, ((Number) obj2).intValue());
        return Unit.instance;
    }
}
