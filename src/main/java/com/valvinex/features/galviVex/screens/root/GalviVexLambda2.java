package com.valvinex.features.galviVex.screens.root;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.valvinex.uiComponents.compose.theme.ThemeKt;

import gb.u_2;

import pb.p_2;

/* compiled from: GalviVexFragment.kt */
final class GalviVexLambda2 implements p_2 {
    public static final GalviVexLambda2 INSTANCE = new GalviVexLambda2();

    GalviVexLambda2() {
    }

    /**
     * Wraps the loader in the app theme, reading the main lambda through
     * GalviVexSingletons.INSTANCE each time it renders.
     */
    public final void renderContent(Composer composer, int $changed) {
        // Skipped when nothing changed and the composer allows skipping
        if (($changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2134677898, $changed, -1, "com.valvinex.features.galviVex.screens.root.ComposableSingletons$GalviVexFragmentKt.lambda-2.<anonymous> (GalviVexFragment.kt:152)");
            }
            // 384 is 3 shifted left by 7, which marks the content lambda argument; the trailing 3
            // (binary 11) flags the first two arguments as unset.
            ThemeKt.applyTheme(false, null, GalviVexSingletons.INSTANCE.getMainContentLambda(), composer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Keeps the output already recorded for this group.
        composer.skipToGroupEnd();
    }

    @Override // pb.p_2
    public Object invoke(Object obj, Object obj2) {
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return u_2.a;
    }
}
