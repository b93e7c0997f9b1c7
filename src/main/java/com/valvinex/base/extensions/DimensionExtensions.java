package com.valvinex.base.extensions;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Helpers for converting between dp and px using the system display metrics.
 */
public abstract class DimensionExtensions {
    public static final int dpToPx(float dp) {
        Resources system = Resources.getSystem();
        // Adding 0.5 then truncating rounds positive values: 10 dp at density 2.75 gives 27.5, plus
        // 0.5 is 28. For negative values truncation goes toward zero.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, system != null ? system.getDisplayMetrics() : null) + 0.5f);
    }

    public static final int dpToPxInt(int dp) {
        return dpToPx(dp);
    }

    public static final float pxToDp(int px) {
        Resources system = Resources.getSystem();
        DisplayMetrics displayMetrics;
        // Falls back to density 1.0 when no metrics are available. 300 px at density 3 gives 100
        // dp.
        return px / ((system == null || (displayMetrics = system.getDisplayMetrics()) == null) ? 1.0f : displayMetrics.density);
    }
}
