/*
 * Copies each edge of an Android integer Rect into this package's float Rect, unchanged.
 */
package app.validation

import android.graphics.Rect as AndroidRect

fun AndroidRect.toBounds(): Rect = Rect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
