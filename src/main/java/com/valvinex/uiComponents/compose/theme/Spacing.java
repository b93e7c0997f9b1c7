/*
 * Singleton exposing a fixed scale of spacing values in dp (4, 8, 12, 16, 24), each converted once
 * through DimensionsKt.dp when the class initializes.
 */
package com.valvinex.uiComponents.compose.theme;

import geometry.DimensionsKt;

public final class Spacing {
    public static final Spacing INSTANCE = new Spacing();
    private static final float space16 = DimensionsKt.dp(16);
    private static final float space12 = DimensionsKt.dp(12);
    private static final float space8 = DimensionsKt.dp(8);
    private static final float space4 = DimensionsKt.dp(4);

    private Spacing() {
    }

    public final float getSpace24() {
        return this.space24;
    }

    /**
     * Declared after INSTANCE, yet ready before any getter runs, because static initialization
     * finishes before outside code can call getSpace24.
     */
    private static final float space24 = DimensionsKt.dp(24);
    private static final float space32 = DimensionsKt.dp(32);

    public final float getSpace16() {
        return this.space16;
    }

    public final float getSpace12() {
        return this.space12;
    }

    public final float getSpace8() {
        return this.space8;
    }

    public final float getSpace4() {
        return this.space4;
    }
}
