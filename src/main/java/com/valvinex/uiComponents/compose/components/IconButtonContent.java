/*
 * Captures every argument for BdLargeTopAppBar, including its changed and default masks. When
 * invoked with a Composer and an Integer it replays them, so it fits wherever a two-argument
 * DefinitionLambda is expected, such as a restart scope. It returns whatever BdLargeTopAppBar
 * returns.
 */
package com.valvinex.uiComponents.compose.components;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.DefinitionLambda;
import functions.Slot3;

public final class IconButtonContent implements DefinitionLambda {
    public final String title;
    public final Modifier modifier;
    public final DefinitionLambda navigationIcon;
    public final Slot3 actions;
    public final TopAppBarColors colors;
    public final TopAppBarScrollBehavior scrollBehavior;
    /**
     * changed and defaults are passed through exactly as given. Unlike the restart scopes in this
     * package, no force bit is added here.
     */
    public final int changed;
    public final int defaults;

    public IconButtonContent(String str, Modifier modifier, DefinitionLambda definitionLambda, Slot3 slot3, TopAppBarColors topAppBarColors, TopAppBarScrollBehavior topAppBarScrollBehavior, int i, int i2) {
        this.title = str;
        this.modifier = modifier;
        this.navigationIcon = definitionLambda;
        this.actions = slot3;
        this.colors = topAppBarColors;
        this.scrollBehavior = topAppBarScrollBehavior;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is cast to Integer rather than Number, so any other numeric type throws
        // ClassCastException.
        return BdLargeTopAppBarKt.BdLargeTopAppBar(this.title, this.modifier, this.navigationIcon, this.actions, this.colors, this.scrollBehavior, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
    }
}
