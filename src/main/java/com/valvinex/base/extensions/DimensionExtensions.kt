@file:JvmName("DimensionExtensions")

package com.valvinex.base.extensions

import android.content.res.Resources
import android.util.TypedValue

/*
 * Helpers for converting between dp and px using the system display metrics.
 */

fun Float.dpToPx(): Int {
    val system: Resources? = Resources.getSystem()
    // Adding 0.5 then truncating rounds positive values: 10 dp at density 2.75 gives 27.5, plus
    // 0.5 is 28. For negative values truncation goes toward zero.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, system?.displayMetrics) + 0.5f).toInt()
}

fun Int.dpToPxInt(): Int = toFloat().dpToPx()

fun Int.pxToDp(): Float {
    // Falls back to density 1.0 when no metrics are available. 300 px at density 3 gives 100 dp.
    val density = Resources.getSystem()?.displayMetrics?.density ?: 1.0f
    return this / density
}
