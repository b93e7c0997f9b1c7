/*
 * Holds the full set of text styles the theme supplies, one TextStyle per named role.
 */
package com.valvinex.uiComponents.compose.theme

import androidx.compose.ui.text.TextStyle

/**
 * As a data class, copy can derive a variant that changes only some styles.
 */
data class Typography(
    val brandTitle: TextStyle,
    val largeTitleBold: TextStyle,
    val title1Bold: TextStyle,
    val title2Bold: TextStyle,
    val bodyMedium: TextStyle,
    val bodyRegular: TextStyle,
    val subheadlineMedium: TextStyle,
    val subheadlineRegular: TextStyle,
    val captionMedium: TextStyle,
    val captionRegular: TextStyle,
    val caption2Medium: TextStyle,
    val caption2Regular: TextStyle,
)
