package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvinex.R
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * The dot between two parts of a line of text (Kotlin source of InterpunctKt.java), 4dp from each
 * side and 1dp lower than the text.
 */
@Composable
fun Interpunct(
    modifier: Modifier = Modifier,
    color: Color = BdTheme.colors.accent,
) {
    BdText(
        text = stringResource(R.string.interpunct_text),
        modifier = modifier.padding(horizontal = 4.dp).padding(top = 1.dp),
        color = color,
        style = BdTheme.typography.bodySmall,
    )
}
