/*
 * Wraps the Material 3 ModalBottomSheet with a fixed top-rounded shape and a theme-colored drag
 * handle. Callers supply the dismiss callback and the column content. The sheet state defaults to
 * one remembered inside this call, so callers who need to show, hide or expand the sheet from code
 * must pass their own state.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BdModalBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the top corners are rounded
    val cornerRadius = 24.dp
    // The drag handle is a 24 by 4 dp bar placed 8 dp below the sheet's top edge and filled with
    // the theme outline color. Its 13 dp corner radius is more than half the 4 dp height, so both
    // short ends draw fully round.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
        dragHandle = {
            Box(
                Modifier.padding(top = 8.dp).size(24.dp, 4.dp)
                    .background(BdTheme.colors.outline, RoundedCornerShape(13.dp))
            )
        },
        content = content,
    )
}
