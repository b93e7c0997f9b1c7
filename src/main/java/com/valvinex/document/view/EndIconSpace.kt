/*
 * Picks the trailing control of a file row from the file's state: a delete button once the file is
 * loaded or fully uploaded, a spinner while an upload is under way, and a cancel button after an
 * error. The box stays 48 dp and centered, whatever control it holds.
 */
package com.valvinex.document.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.document.view.models.FileUi
import com.valvinex.uiComponents.compose.components.CircularProgress
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import com.valvinex.R.drawable as Drawables

@Composable
internal fun EndIconSpace(
    file: FileUi,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .size(48.dp)
            .withTestTag(CommonUiIdentifier.ButtonDelete),
        contentAlignment = Alignment.Center
    ) {
        when (val status = file.state) {
            is FileUi.FileState.Loaded -> DrawableResourceIconButton(
                iconRes = Drawables.delete,
                onClick = onDeleteClick,
            )

            is FileUi.FileState.Uploading -> if (status.progress < 1f) {
                // A progress value below 1f, such as 0.4f, shows the spinner. At 1f or above, the
                // delete button appears even though the state is still Uploading.
                CircularProgress()
            } else {
                DrawableResourceIconButton(
                    iconRes = Drawables.delete,
                    onClick = onDeleteClick
                )
            }

            is FileUi.FileState.Error -> DrawableResourceIconButton(
                iconRes = Drawables.cancel,
                onClick = onCancelClick
            )
        }
    }
}
