package com.valvinex.uiComponents.compose.components.modifiers

import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity

// Large finite max height so inner scrollable layouts get bounded constraints
fun Modifier.maxHeightForInnerScrolledLayout() = composed {
    // The limit is given in pixels, so it stays the same pixel count at any density.
    heightIn(
        max = with(LocalDensity.current) { 262142.toDp() },
    )
}
