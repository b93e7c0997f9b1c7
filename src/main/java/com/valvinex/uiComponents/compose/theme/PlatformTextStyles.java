/*
 * Builds a PlatformTextStyle with font padding turned off, a new instance on each call.
 */
package com.valvinex.uiComponents.compose.theme;

import androidx.compose.ui.text.PlatformTextStyle;

public abstract class PlatformTextStyles {
    public static final PlatformTextStyle createPlatformTextStyle() {
        return new PlatformTextStyle(false);
    }
}
