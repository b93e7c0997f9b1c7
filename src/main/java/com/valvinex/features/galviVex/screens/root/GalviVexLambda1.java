/*
 * Draws the shared Loader with default arguments as a composable body. GalviVexSingletons wraps
 * INSTANCE under the same key 746108944, and invoke unpacks the untyped two-argument call into
 * renderContent.
 */
package com.valvinex.features.galviVex.screens.root;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.components.uikit.Loader;

import gb.u_2;

import pb.p_2;

/* compiled from: GalviVexFragment.kt */
final class GalviVexLambda1 implements p_2 {
    public static final GalviVexLambda1 INSTANCE = new GalviVexLambda1();

    GalviVexLambda1() {
    }

    public final void renderContent(Composer composer, int $changed) {
        // Skipped when nothing changed and the composer allows skipping
        if (($changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(746108944, $changed, -1, "com.valvinex.features.galviVex.screens.root.ComposableSingletons$GalviVexFragmentKt.lambda-1.<anonymous> (GalviVexFragment.kt:153)");
            }
            // Mask 7 sets bits 0 to 2, so the null, 0L and 0.0f arguments are ignored and Loader
            // falls back to its own defaults for its first three parameters.
            Loader.render(null, 0L, 0.0f, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override // pb.p_2
    public Object invoke(Object obj, Object obj2) {
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return u_2.a;
    }
}
