package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvinex.uiComponents.compose.theme.BdTheme

/** A section header: its text in the title style, then its icon (an action such as attach). */
@Composable
fun BdHeader(
    text: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable () -> Unit = {},
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        BdText(text = text, modifier = Modifier.weight(1f), style = BdTheme.typography.titleMedium)
        leadingIcon()
    }
}
