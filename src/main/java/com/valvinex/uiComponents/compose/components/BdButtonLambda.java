/*
 * Captures every argument of a BdTextButtonKt.BdTextButton call, including the two int change
 * masks, in final fields so the call can be run again later through the two-argument invoke.
 * invoke supplies only the values that differ between runs, the composer cast to h_2 and the
 * changed value cast to Integer, and passes the stored values through unchanged in constructor
 * order.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.foundation.d_2;
import androidx.compose.foundation.interaction.k_2;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.e_2;
import androidx.compose.runtime.h_2;
import androidx.compose.ui.g_2;
import androidx.compose.ui.graphics.g2_2;

import pb.p_2;
import pb.q_2;

public final class BdButtonLambda implements p_2 {
    public final int $changed;
    public final int $changed1;
    public final d_2 arg$border;
    public final x_2 arg$contentPadding;
    public final q_2 arg$content;
    public final e_2 arg$colors;
    public final boolean arg$enabled;
    public final ButtonElevation arg$elevation;
    public final k_2 arg$interactionSource;
    public final pb.a_2 arg$onClick;
    public final g_2 arg$modifier;
    public final g2_2 arg$shape;

    /**
     * Each argument is stored exactly as given, with no checks, so null references reach
     * BdTextButton unchanged.
     */
    public BdButtonLambda(final pb.a_2 onClick, final g_2 modifier, final boolean enabled, final g2_2 shape, final e_2 colors, final ButtonElevation elevation, final d_2 border, final x_2 contentPadding, final k_2 interactionSource, final q_2 content, final int changed, final int changed1) {
        this.arg$onClick = onClick;
        this.arg$modifier = modifier;
        this.arg$enabled = enabled;
        this.arg$shape = shape;
        this.arg$colors = colors;
        this.arg$elevation = elevation;
        this.arg$border = border;
        this.arg$contentPadding = contentPadding;
        this.arg$interactionSource = interactionSource;
        this.arg$content = content;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // The casts throw ClassCastException if composer is not an h_2 or changed is not an
        // Integer; the order must match BdTextButton's parameters, since several neighbours share
        // a type.
        return BdTextButtonKt.BdTextButton(this.arg$onClick, this.arg$modifier, this.arg$enabled, this.arg$shape, this.arg$colors, this.arg$elevation, this.arg$border, this.arg$contentPadding, this.arg$interactionSource, this.arg$content, this.$changed, this.$changed1, (h_2) composer, (Integer) changed);
    }
}
