/*
 * Singleton accessors that read the current theme colors and typography from composition locals,
 * so any composable can fetch them without passing them down. Each getter wraps its read in a
 * replaceable group and an optional trace event. Each must be called during composition with the
 * active Composer, and it returns whatever the nearest provider of that local supplies.
 */
package com.valvinex.uiComponents.compose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import colors.ColorPalette;

public final class BdThemeAccessors {
    public static final int $stable = 0;
    public static final BdThemeAccessors INSTANCE = new BdThemeAccessors();

    private BdThemeAccessors() {
    }

    public final ColorPalette getColors(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(476637742);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(476637742, $changed, -1, "com.valvinex.uiComponents.compose.theme.BdTheme.<get-colors> (Theme.kt:103)");
        }
        // Consuming the local also subscribes this composition to it, so a newly provided palette
        // makes the callers recompose.
        ColorPalette colorPalette = (ColorPalette) $composer.consume(ThemeKt.getColorSchemeLocal());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return colorPalette;
    }

    public final Typography getTypography(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(1609746101);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1609746101, $changed, -1, "com.valvinex.uiComponents.compose.theme.BdTheme.<get-typography> (Theme.kt:106)");
        }
        Typography typography = (Typography) $composer.consume(ThemeKt.getTypographyLocal());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return typography;
    }
}
