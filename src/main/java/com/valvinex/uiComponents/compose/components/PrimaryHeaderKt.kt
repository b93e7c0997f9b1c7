/*
 * Lays out a headline title and an optional trailing slot side by side in one vertically centered
 * row. The trailing slot is measured first and the title takes whatever width is left.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
public fun PrimaryHeader(
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BdText(
            text = text,
            modifier =
                Modifier
                    .weight(1.0f)
                    .padding(vertical = 8.dp)
                    .withTestTag(CommonUiIdentifier.TextPrimaryHeader),
            color = BdTheme.colors.textPrimary,
            style = BdTheme.typography.headlineSmall,
        )

        // The 40dp minimum height keeps the header the same height even when content is the
        // default empty lambda; taller content can still grow past it.
        Box(
            modifier = Modifier.defaultMinSize(minHeight = 40.dp),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
