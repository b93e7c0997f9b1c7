/*
 * Renders one file entry as a clickable row whose height is at least 80dp. The leading tile comes
 * from StartIconSpace, and TextSpace takes all width left over. Trailing actions come from
 * EndIconSpace, but only when the row is not compact. Retry, cancel and delete callbacks pass
 * straight to those children, while the row itself handles only the whole-row click.
 */
package com.valvinex.document.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.document.view.models.FileUi

@Composable
fun File(
    file: FileUi,
    isCompact: Boolean,
    onClick: () -> Unit,
    onRetryClick: () -> Unit,
    onCancelClick: () -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 80.dp)
            .clickable(
                onClick = onClick,
            )
            .padding(
                start = 16.dp,
                top = 16.dp,
                // the action icons bring their own spacing, so the end padding shrinks when they are shown
                end = if (isCompact) 16.dp else 2.dp,
                bottom = 16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StartIconSpace(file, onRetryClick)
        // Because of weight(1f), the text column receives whatever width remains after the fixed
        // 48dp tile and any trailing icons, so long names shrink instead of pushing icons out.
        TextSpace(file, modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp))
        // In compact mode EndIconSpace is never composed, so onDeleteClick and onCancelClick
        // cannot fire from this row.
        if (!isCompact) {
            EndIconSpace(
                file = file,
                onDeleteClick = onDeleteClick,
                onCancelClick = onCancelClick,
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }
}
