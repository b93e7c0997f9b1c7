/*
 * Singleton exposing two fixed float widths, computed once at class load by passing 170 and 88 to
 * h_2.q and returned unchanged by the getters.
 */
package com.valvinex.uiComponents.compose.components;

import P.h_2;

public final class ButtonSizes {
    public static final ButtonSizes INSTANCE = new ButtonSizes();
    private static final float largeWidth = h_2.q(170);
    private static final float smallWidth = h_2.q(88);

    private ButtonSizes() {
    }

    public final float getLargeWidth() {
        return largeWidth;
    }

    public final float getSmallWidth() {
        return smallWidth;
    }
}
