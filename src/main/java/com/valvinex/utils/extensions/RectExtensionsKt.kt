/*
 * Overwrites this rect in place with pixel insets of 16dp left and right, 1dp top, and 16dp minus
 * 1dp bottom.
 */
package com.valvinex.utils.extensions

import android.graphics.Rect
import com.valvinex.base.extensions.dpToPxInt

fun Rect.applyDefaultInsets() {
    val marginHorizontal = 16.dpToPxInt()
    set(
        /* left = */ marginHorizontal,
        /* top = */ 1.dpToPxInt(),
        /* right = */ marginHorizontal,
        /* bottom = */ marginHorizontal - 1.dpToPxInt()
    )
}
