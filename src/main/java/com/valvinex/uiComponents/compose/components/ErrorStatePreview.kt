package com.valvinex.uiComponents.compose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valvinex.uiComponents.compose.theme.BdTheme

/**
 * The error state on a Surface, with a retry handler that does nothing (Kotlin source of
 * ErrorStatePreviewKt.java and its lambdas).
 */
@Preview
@Composable
fun ErrorStatePreview() {
    BdTheme {
        Surface {
            ErrorState(onRetryClicked = {})
        }
    }
}
