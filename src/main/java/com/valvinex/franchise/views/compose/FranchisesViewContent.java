/*
 * Holds every argument of FranchisesViewKt.FranchisesView in final fields so that the call can run
 * later. invoke casts its two inputs to Composer and Integer, appends them after the fourteen
 * stored values, and returns whatever FranchisesView returns.
 */
package com.valvinex.franchise.views.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.g_2;

import com.valvinex.franchise.views.FranchisesViewModel;

import pb.l_2;
import pb.p_2;

public final class FranchisesViewContent implements p_2 {
    /**
     * The constructor sets each field once, and invoke reads all of them on every call, so
     * repeated invocations render with identical arguments.
     */
    public final g_2 modifier;
    public final FranchisesViewModel state;
    public final boolean enabled;
    public final boolean loading;
    public final boolean visible;
    public final boolean compact;
    public final boolean showHeader;
    public final String title;
    public final boolean showDivider;
    public final l_2 onClick;
    public final float elevation;
    public final int columns;
    public final int spacing;
    public final int padding;

    /**
     * Stores its arguments as given without checks, so a null title, state or onClick passes
     * straight through to FranchisesView.
     */
    public FranchisesViewContent(g_2 modifier, FranchisesViewModel state, boolean enabled, boolean loading, boolean visible, boolean compact, boolean showHeader, String title, boolean showDivider, l_2 onClick, float elevation, int columns, int spacing, int padding) {
        this.modifier = modifier;
        this.state = state;
        this.enabled = enabled;
        this.loading = loading;
        this.visible = visible;
        this.compact = compact;
        this.showHeader = showHeader;
        this.title = title;
        this.showDivider = showDivider;
        this.onClick = onClick;
        this.elevation = elevation;
        this.columns = columns;
        this.spacing = spacing;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if invoke receives anything other than a Composer and
        // an Integer or null.
        return FranchisesViewKt.FranchisesView(this.modifier, this.state, this.enabled, this.loading, this.visible, this.compact, this.showHeader, this.title, this.showDivider, this.onClick, this.elevation, this.columns, this.spacing, this.padding, (Composer) obj, (Integer) obj2);
    }
}
