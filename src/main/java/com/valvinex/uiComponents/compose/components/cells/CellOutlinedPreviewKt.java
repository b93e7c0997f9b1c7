/*
 * Renders a preview composable that places the content from CellOutlinedPreviewSingletons inside
 * BdTheme. It follows the Compose restart-group protocol, so the runtime can skip it or run it
 * again. If no changed flags are set and the composer is skipping, the body is bypassed. Otherwise
 * the theme is composed. In both cases the restart scope is registered, so a later recomposition
 * calls back through rerunPreview.
 */
package com.valvinex.uiComponents.compose.components.cells;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.valvinex.uiComponents.compose.theme.ThemeKt;

import kotlin.Unit;

public abstract class CellOutlinedPreviewKt {
    public static final void CellOutlinedPreview(Composer composer, final int $changed) {
        Composer $composer;
        Composer $composer2 = composer.startRestartGroup(1496421093);
        // The body runs when any changed flag is set or the composer is not skipping; otherwise
        // skipToGroupEnd keeps the content emitted before.
        if ($changed != 0 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1496421093, $changed, -1, "com.valvinex.uiComponents.compose.components.cells.CellOutlinedPreview (CellOutlinedPreview.kt:16)");
            }
            ThemeKt.BdTheme(false, null, CellOutlinedPreviewSingletons.INSTANCE.getLambda2(), $composer2, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            $composer = $composer2;
        } else {
            $composer2.skipToGroupEnd();
            $composer = $composer2;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((v1, v2) -> CellOutlinedPreviewKt.rerunPreview($changed, (Composer) v1, (Integer) v2));
        }
    }

    /**
     * Recomposition entry point: sets the lowest changed bit before calling the preview again, so
     * the re-run does not skip.
     */
    private static final Unit rerunPreview(int $changed, Composer $composer, int $force) {
        CellOutlinedPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
