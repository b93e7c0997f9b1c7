package com.valvinex.base.extensions;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Helpers for converting between dp and px using the system display metrics.
 */
public abstract class DimensionExtensions {
    public static final int dpToPx(float f) {
        Resources system = Resources.getSystem();
        // Unit 1 is COMPLEX_UNIT_DIP. Adding 0.5 then truncating rounds positive values: 10 dp at
        // density 2.75 gives 27.5, plus 0.5 is 28. For negative values truncation goes toward
        // zero.
        return (int) (TypedValue.applyDimension(1, f, system != null ? system.getDisplayMetrics() : null) + 0.5f);
    }

    public static final int dpToPxInt(int i) {
        return dpToPx(i);
    }

    public static final float pxToDp(int i) {
        float f = i;
        Resources system = Resources.getSystem();
        DisplayMetrics displayMetrics;
        // Falls back to density 1.0 when no metrics are available. 300 px at density 3 gives 100
        // dp.
        return f / ((system == null || (displayMetrics = system.getDisplayMetrics()) == null) ? 1.0f : displayMetrics.density);
    }
}
