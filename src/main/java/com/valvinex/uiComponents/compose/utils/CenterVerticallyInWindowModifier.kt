package com.valvinex.uiComponents.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow

// Shifts the content so that it is centered vertically in the window instead of in its parent,
// using the parent's position in the window.
internal val CenterVerticallyInWindowModifier: @Composable Modifier.() -> Modifier = {
    val windowHeight = getWindowHeight()
    val positionState = remember { mutableStateOf(Offset(0f, 0f)) }
    this.onGloballyPositioned { coordinates ->
        val parent = coordinates.parentLayoutCoordinates
        // Without a parent the last known position is kept, at first the origin.
        if (parent != null) {
            positionState.value = parent.positionInWindow()
        }
    }
        .layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)

            val height = placeable.height
            // Window 800, content 200 gives 300; with the parent at y 100 the content is placed at
            // 200. Content taller than the window gets a negative offset.
            val minTopPadding = (windowHeight - height) / 2

            layout(placeable.width, height) {
                // Until the first positioning pass the parent is taken to be at y 0.
                placeable.place(0, (minTopPadding - positionState.value.y).toInt())
            }
        }
}
