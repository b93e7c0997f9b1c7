/*
 * Draws a horizontal divider in the theme's divider color. It uses the caller's modifier, or
 * Modifier.Companion when bit 0 of i2 asks for the default. It skips when the modifier is
 * unchanged and the composer is skipping. After the group ends it registers a restart scope that
 * calls Divider again with the same modifier and masks.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.valvinex.uiComponents.compose.theme.BdThemeAccessors;

import core.Unit;

import functions.DefinitionLambda;

public abstract class DividerKt2 {
    public static final void Divider(Modifier modifier, Composer composerStartRestartGroup, final int i, final int i2) {
        int i3;
        Modifier modifier2;
        composerStartRestartGroup = composerStartRestartGroup.startRestartGroup(1723018639);
        // The modifier's change state lives in bits 1-3. A defaulted modifier is marked static
        // (6); an unknown one is checked with the composer, giving 4 for different or 2 for same.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            modifier2 = modifier;
            i3 = i | (composerStartRestartGroup.changed(modifier2) ? 4 : 2);
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        // i3 & 3 equals 2 only when the force bit is clear and the modifier is same or static. Any
        // other value, such as 4 | 0 for a changed modifier, runs the body.
        if ((i3 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            Modifier modifier3 = (i2 & 1) != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1723018639, i3, -1, "com.valvinex.uiComponents.compose.components.Divider (Divider.kt:8)");
            }
            // i3 & 14 forwards the modifier's state bits, and default mask 2 lets the thickness
            // take its default, so the 0.0f is not used.
            DividerKt.HorizontalDivider(modifier3, 0.0f, BdThemeAccessors.instance.getColors(composerStartRestartGroup, 6).getDividerColor(), composerStartRestartGroup, i3 & 14, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            modifier2 = modifier3;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope composerEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (composerEndRestartGroup != null) {
            final Modifier modifier4 = modifier2;
            composerEndRestartGroup.updateScope(new DefinitionLambda() {
                public final Object invoke(Object obj, Object obj2) {
                    return update((Composer) obj, ((Integer) obj2).intValue());
                }

                private final Unit update(Composer composer, int i4) {
                    // i | 1 sets the force bit so the restarted call draws instead of skipping.
                    DividerKt2.Divider(modifier4, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                    return Unit.instance;
                }
            });
        }
    }
}
