package com.valvinex.uiComponents.compose.theme

import androidx.compose.ui.unit.dp

/**
 * Fixed spacing steps in dp (Kotlin source of Spacing.java, which Kotlin callers can't read as Dp).
 */
object Spacing {
    val space24 = 24.dp
    val space32 = 32.dp
    val space16 = 16.dp
    val space12 = 12.dp
    val space8 = 8.dp
    val space4 = 4.dp
}
