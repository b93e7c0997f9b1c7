package com.valvinex.uiComponents.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors

/** Отобразить имя файла. */
@Composable
fun FileName(
    name: String,
    modifier: Modifier = Modifier,
    color: Color = BdThemeAccessors.colors.fileNameText,
    textStyle: TextStyle = BdThemeAccessors.typography.fileName,
) {
    // The name stays on one unwrapped line and is cut with an ellipsis, so long names never grow
    // the layout vertically. It remains selectable for copying.
    BdTextContentV2(
        text = name,
        modifier = modifier,
        color = color,
        textStyle = textStyle,
        softWrap = false,
        maxLines = 1,
        overflow = Ellipsis,
        selectable = true,
    )
}
