/*
 * Supplies RowScope content, matching BdButton's content type, that shows the localized save
 * string in a Material 3 Text.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valvinex.R

internal val DateTimePickerSlot1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.save)
    )
}
