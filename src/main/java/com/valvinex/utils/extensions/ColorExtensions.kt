/*
 * Parses a color string, returning null instead of throwing on bad input.
 */
package com.valvinex.utils.extensions

import android.graphics.Color

fun String.parseColorOrNull(): Int? = runCatching { Color.parseColor(this) }.getOrNull()
