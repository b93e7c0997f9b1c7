/*
 * Shows a preview by wrapping ErrorStatePreviewSingletons' second lambda in BdTheme. That lambda
 * draws a Surface whose content is the first lambda, which shows ErrorState with a no-op callback.
 * A restart scope re-runs ErrorStatePreview with the force bit set.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.valvinex.uiComponents.compose.theme.ThemeKt;

import core.Unit;

import functions.DefinitionLambda;

public abstract class ErrorStatePreviewKt {
    public static final void ErrorStatePreview(Composer composer, int i) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1198640908);
        // With no parameters, the body is skipped only when the changed mask is zero, meaning not
        // forced, and the composer is skipping.
        if (i == 0 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1198640908, i, -1, "com.valvinex.uiComponents.compose.components.ErrorStatePreview (ErrorStatePreview.kt:9)");
            }
            // Default mask 3 lets BdTheme's first two arguments, the false and null placeholders,
            // take their defaults. 384 marks the content lambda as static.
            ThemeKt.BdTheme(false, null, ErrorStatePreviewSingletons.instance.getLambda2(), composerStartRestartGroup, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope composerEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (composerEndRestartGroup != null) {
            composerEndRestartGroup.updateScope(new DefinitionLambda() {
                public final Object invoke(Object obj, Object obj2) {
                    return ErrorStatePreviewKt.ErrorStatePreviewUpdate(i, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit ErrorStatePreviewUpdate(int i, Composer composer, int i2) {
        // i | 1 sets the force bit so the rerun does not skip.
        ErrorStatePreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.instance;
    }
}
