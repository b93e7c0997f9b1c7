/*
 * Shows a file name on a single line in the theme's small body style and lets the user select and
 * copy it.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import com.valvinex.uiComponents.compose.theme.BdTheme

/** Отобразить имя файла. */
@Composable
fun FileName(
    name: String,
    modifier: Modifier = Modifier,
    color: Color = BdTheme.colors.textPrimary,
    textStyle: TextStyle = BdTheme.typography.bodySmall,
) {
    // With softWrap off and maxLines at 1, a name wider than the space is cut at the end with an
    // ellipsis instead of wrapping.
    SelectionContainer {
        BdText(
            text = name,
            modifier = modifier,
            color = color,
            style = textStyle,
            softWrap = false,
            maxLines = 1,
            overflow = Ellipsis,
        )
    }
}
