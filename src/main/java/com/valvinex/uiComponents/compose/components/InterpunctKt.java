/*
 * Defines Interpunct, which passes a string resource resolved through StringResourcesKt.f to
 * BdTextKt.StyledText with caption typography, together with its restart path. The optional
 * modifier and color are tracked through bits 1 and 2 of defaults and folded with changed into a
 * dirty mask. The body then either skips or resolves the defaults, the modifier to g_2.a and the
 * color to the theme accent, before rendering. A lambda passed to scope.a runs Interpunct again
 * through renderInterpunct with bit 1 of changed set.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.G0_2;
import androidx.compose.runtime.h_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.v0_2;
import androidx.compose.ui.g_2;

import com.valvinex.uiComponents.compose.theme.BdTheme;

import gb.u_2;

import org.jetbrains.compose.resources.StringResourcesKt;

import app.uicomponents.resources.ResourceRoot;
import app.uicomponents.resources.StringResources2;

public abstract class InterpunctKt {
    public static u_2 lambda$made$0(g_2 modifier, long color, int changed, int defaults, h_2 composer, int changedArg) {
        return renderInterpunct(modifier, color, changed, defaults, composer, changedArg);
    }

    public static final void Interpunct(g_2 modifier, long color, h_2 composer, int changed, int defaults) {
        h_2 restartComposer = composer.h(-2002205742);
        // bit 1 of defaults: modifier omitted, bit 2: color omitted
        int modifierDefault = defaults & 1;
        int dirty;
        g_2 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (restartComposer.R(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // When changed carries no color bits, dirty gains 32 only if a color was passed and
        // restartComposer.e(color) is true, and 16 otherwise; for example defaults = 2 always
        // gives 16.
        if ((changed & 0x30) == 0) {
            int colorDirty;
            if ((defaults & 2) == 0 && restartComposer.e(color)) {
                colorDirty = 32;
            } else {
                colorDirty = 16;
            }
            dirty |= colorDirty;
        }
        // 0x13 keeps the values 1, 2 and 16, so the skip branch needs exactly 18, that is 2 and 16
        // set and 1 clear, plus restartComposer.i() returning true.
        if ((dirty & 0x13) == 18 && restartComposer.i()) {
            restartComposer.I();
        } else {
            restartComposer.C();
            // On this branch an omitted color is not resolved, but its 0x70 bits in dirty are
            // still cleared.
            if ((changed & 1) != 0 && !restartComposer.K()) {
                restartComposer.I();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
            } else {
                currentModifier = modifierDefault != 0 ? g_2.a : currentModifier;
                if ((defaults & 2) != 0) {
                    color = BdTheme.INSTANCE.getColors(restartComposer, 6).getAccent();
                    // Clearing 0x70 removes the color bits, which are exactly what dirty << 6 &
                    // 0x1c00 forwards to StyledText, so a defaulted color sends 0 there; passing
                    // 32 would instead become 0x800.
                    dirty &= ~0x70;
                }
            }
            restartComposer.u();
            if (j_2.J()) {
                j_2.S(-2002205742, dirty, -1, "com.valvinex.uiComponents.compose.components.Interpunct (Interpunct.kt:13)");
            }
            BdTextKt.StyledText(StringResourcesKt.f(StringResources2.getInterpunct(ResourceRoot.ImageGroup.instance), restartComposer, 0), null,
                    PaddingKt.m(PaddingKt.k(currentModifier, P.h_2.q(4), 0.0F, 2, null), 0.0F, P.h_2.q(1), 0.0F, 0.0F, 13, null), color,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    BdTheme.INSTANCE.getTypography(restartComposer, 6).getCaption(), false, false, restartComposer, dirty << 6 & 0x1c00,
                    0, 458738);
            if (j_2.J()) {
                j_2.R();
            }
        }
        // The lambda captures the resolved modifier and color, so a rerun passes them as explicit
        // values even though defaults still marks them as omitted.
        G0_2 scope = restartComposer.k();
        if (scope != null) {
            g_2 finalModifier = currentModifier;
            long finalColor = color;
            scope.a((composerArg, changedArg) -> lambda$made$0(finalModifier, finalColor, changed, defaults, (h_2) composerArg, (Integer) changedArg));
        }
    }

    private static final u_2 renderInterpunct(g_2 modifier, long color, int changed, int defaults, h_2 composer, int changedArg) {
        Interpunct(modifier, color, composer, v0_2.a(changed | 1), defaults);
        return u_2.a;
    }
}
