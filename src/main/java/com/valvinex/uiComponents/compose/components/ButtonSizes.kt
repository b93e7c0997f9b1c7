package com.valvinex.uiComponents.compose.components

import androidx.compose.ui.unit.dp

/**
 * Button widths in dp (Kotlin source of ButtonSizes.java, which Kotlin callers can't read as Dp).
 */
object ButtonSizes {
    val largeWidth = 170.dp
    val smallWidth = 88.dp
}
