/*
 * Shows the file name and, for failed files only, the error message beneath it. Both texts use the
 * theme error color in that case, and otherwise the name uses the primary text color. Width and
 * start padding come from the caller through modifier.
 */
package com.valvinex.document.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valvinex.document.view.models.FileUi
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.FileName
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun TextSpace(
    file: FileUi,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FileName(
            name = file.name,
            modifier = Modifier.withTestTag(CommonUiIdentifier.Text),
            color = when (file.state) {
                is FileUi.FileState.Error -> BdThemeAccessors.colors.error
                else -> BdThemeAccessors.colors.textPrimary
            },
        )

        // The smart cast to Error exposes message; capping it at three lines with an ellipsis
        // limits how much a long error can grow the row.
        if (file.state is FileUi.FileState.Error) {
            BdText(
                text = file.state.message,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .withTestTag(CommonUiIdentifier.TextError),
                color = BdThemeAccessors.colors.error,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = BdThemeAccessors.typography.bodySmall,
            )
        }
    }
}
