/*
 * Captures title, modifier, content, titleTextStyle, windowInsets, enabled, onClick and two int
 * change masks so a BdTopAppBarKt.bdTopAppBarEntry call can be run again through invoke, which
 * supplies the composer cast to h_2 and changed cast to Integer.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.material3.P_2;
import androidx.compose.material3.S_2;
import androidx.compose.runtime.h_2;
import androidx.compose.ui.g_2;

import pb.p_2;
import pb.q_2;

public final class BdTitledLambda implements p_2 {
    public final int $changed;
    public final int $changed1;
    public final g_2 modifier;
    public final boolean enabled;
    public final pb.a_2 onClick;
    public final q_2 content;
    public final String title;
    public final P_2 titleTextStyle;
    public final S_2 windowInsets;


    public BdTitledLambda(final String title, final g_2 modifier, final q_2 content, final P_2 titleTextStyle, final S_2 windowInsets, final boolean enabled, final pb.a_2 onClick, final int changed, final int changed1) {
        this.title = title;
        this.modifier = modifier;
        this.content = content;
        this.titleTextStyle = titleTextStyle;
        this.windowInsets = windowInsets;
        this.enabled = enabled;
        this.onClick = onClick;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // Arguments go out in constructor order, not in field declaration order; a composer or
        // changed of the wrong type throws ClassCastException.
        return BdTopAppBarKt.bdTopAppBarEntry(title, modifier, content, titleTextStyle, windowInsets, enabled, onClick, $changed, $changed1, (h_2) composer, (Integer) changed);
    }
}
