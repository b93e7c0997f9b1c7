/*
 * Supplies RowScope content, matching BdButton's content type, that shows the localized try-again
 * string.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.compose.theme.BdTheme
import androidx.compose.ui.res.stringResource
import com.valvinex.R

/**
 * The text takes BdTheme's labelLarge typography, read from the theme during composition.
 */
internal val ErrorStateSlot1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.try_again),
        style = BdTheme.typography.labelLarge
    )
}
