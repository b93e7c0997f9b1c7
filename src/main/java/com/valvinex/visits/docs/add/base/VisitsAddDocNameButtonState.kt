/*
 * Immutable look of a name button: two packed ARGB color ints and its label.
 */
package com.valvinex.visits.docs.add.base

import androidx.annotation.ColorInt

internal data class VisitsAddDocNameButtonState(
    @ColorInt val backgroundColor: Int,
    @ColorInt val textColor: Int,
    val text: String
)
