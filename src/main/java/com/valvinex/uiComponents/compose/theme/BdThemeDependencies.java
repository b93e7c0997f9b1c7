/*
 * Singleton holding the default color palette and color scheme, both taken once from ThemeDefaults
 * when the class initializes. It gets Koin access through the default KoinComponent
 * implementation.
 */
package com.valvinex.uiComponents.compose.theme;

import colors.BdColors;
import colors.ColorScheme;

import defaults.ThemeDefaults;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class BdThemeDependencies implements KoinComponent {
    public static final BdThemeDependencies INSTANCE = new BdThemeDependencies();
    private static final BdColors colors;
    private static final ColorScheme typography;

    static {
        // Both fields are filled here once per class load; later getters return these same
        // references.
        ThemeDefaults themeDefaults = ThemeDefaults.INSTANCE;
        colors = themeDefaults.colorPalette();
        typography = themeDefaults.colorScheme();
    }

    private BdThemeDependencies() {
    }

    public final BdColors getColors() {
        return this.colors;
    }

    public final ColorScheme getTypography() {
        return this.typography;
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
