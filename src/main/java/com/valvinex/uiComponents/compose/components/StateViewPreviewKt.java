/*
 * Defines EmptyStateViewPreview, which wraps the third shared lambda of
 * ComposableSingletonsStateViewPreviewKt in BdThemeKt.BdTheme, together with a restart path that
 * enters it again through renderEmptyStateViewPreview with bit 1 of changed set.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.G0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.v0_2;

import com.valvinex.uiComponents.compose.theme.BdThemeKt;

import gb.u_2;

public abstract class StateViewPreviewKt {

    public static u_2 lambda$made$0(int changed, h_2 composer, int changedArg) {
        return renderEmptyStateViewPreview(changed, composer, changedArg);
    }

    public static final void EmptyStateViewPreview(h_2 composer, int changed) {
        h_2 restartComposer = composer.h(712299313);
        // With no parameters, the skip test is just changed == 0 plus restartComposer.i(); any set
        // bit in changed forces the body to run.
        if (changed == 0 && restartComposer.i()) {
            restartComposer.I();
        } else {
            if (j_2.J()) {
                j_2.S(712299313, changed, -1, "com.valvinex.uiComponents.compose.components.EmptyStateViewPreview (StateViewPreview.kt:31)");
            }
            BdThemeKt.BdTheme(false, null, ComposableSingletonsStateViewPreviewKt.INSTANCE.getLambda3(), restartComposer, 384, 3);
            if (j_2.J()) {
                j_2.R();
            }
        }
        G0_2 scope = restartComposer.k();
        if (scope != null) {
            scope.a((composerArg, changedArg) -> lambda$made$0(changed, (h_2) composerArg, (Integer) changedArg));
        }
    }

    private static u_2 renderEmptyStateViewPreview(int changed, h_2 composer, int changedArg) {
        // v0_2.a receives changed | 1, so for example changed = 0 becomes 1 before it is passed
        // on.
        EmptyStateViewPreview(composer, v0_2.a(changed | 1));
        return u_2.a;
    }
}
