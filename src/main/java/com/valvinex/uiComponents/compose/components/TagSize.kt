package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * Two tag size presets, each pairing a container styling lambda with a text style read from the
 * theme. modifier is an extension lambda called with the tag's Modifier as receiver and the
 * background color; textStyle is composable because BdTheme.typography is read during composition.
 */
enum class TagSize(
    val modifier: Modifier.(Color) -> Modifier,
    val textStyle: @Composable () -> TextStyle,
) {
    /**
     * The corner radius equals the height, giving a full pill shape; background comes before
     * padding so the color fills all 24dp. Vertical padding of 2 plus 4 leaves 18dp for text.
     */
    S(
        // 24dp
        { color ->
            height(24.dp)
                .background(color, RoundedCornerShape(24.dp))
                .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 4.dp)
        },
        { BdTheme.typography.bodySmall },
    ),
    /**
     * Same layout as S: padding of 5 plus 7 leaves 20dp for text inside 32dp.
     */
    M(
        // 32dp
        { color ->
            height(32.dp)
                .background(color, RoundedCornerShape(32.dp))
                .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 7.dp)
        },
        { BdTheme.typography.titleMedium },
    ),
}
