package com.valvinex.uiComponents.compose.theme

import androidx.compose.ui.unit.dp

/** Spacing the screens share. */
object BdDimensions {
    val defaultPadding = 16.dp
}
