/*
 * Defines CircularProgress, which takes an optional modifier, together with its restart path. The
 * body derives a dirty mask from changed and defaults, then either takes the skip branch or calls
 * ProgressIndicatorKt.a with the modifier, the theme accent colour and fixed values. It then
 * passes a lambda to scope.a that calls renderCircularProgress, which enters CircularProgress
 * again with bit 1 of changed forced on.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.G0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.v0_2;
import androidx.compose.ui.g_2;

import com.valvinex.uiComponents.compose.theme.BdTheme;

import gb.u_2;

public abstract class CircularProgressKt {

    public static u_2 lambda$made$0(g_2 modifier, int changed, int defaults, h_2 composer, int changedArg) {
        return renderCircularProgress(modifier, changed, defaults, composer, changedArg);
    }

    public static final void CircularProgress(g_2 modifier, h_2 composer, int changed, int defaults) {
        h_2 restartComposer = composer.h(194374089);
        int modifierDefault = defaults & 1;
        int dirty;
        // Bit 1 of defaults means the modifier was omitted, so dirty gains 6; for example changed
        // = 0 gives dirty = 6 and dirty & 3 = 2, which makes the skip branch possible.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.R(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 3) == 2 && restartComposer.i()) {
            restartComposer.I();
        } else {
            if (modifierDefault != 0) {
                modifier = g_2.a;
            }
            if (j_2.J()) {
                j_2.S(194374089, dirty, -1, "com.valvinex.uiComponents.compose.components.CircularProgress (CircularProgress.kt:10)");
            }
            ProgressIndicatorKt.a(SizeKt.q(modifier, P.h_2.q(20)), BdTheme.INSTANCE.getColors(restartComposer, 6).getAccent(), P.h_2.q(2), 0L, 0, restartComposer, 384, 24);
            if (j_2.J()) {
                j_2.R();
            }
        }

        // The lambda captures the original changed and defaults, not dirty, so each rerun
        // recomputes the mask from scratch.
        G0_2 scope = restartComposer.k();
        if (scope != null) {
            g_2 finalModifier = modifier;
            scope.a((composerArg, changedArg) -> lambda$made$0(finalModifier, changed, defaults, (h_2) composerArg, (Integer) changedArg));
        }
    }

    private static u_2 renderCircularProgress(g_2 modifier, int changed, int defaults, h_2 composer, int changedArg) {
        CircularProgress(modifier, composer, v0_2.a(changed | 1), defaults);
        return u_2.a;
    }
}
