/*
 * Wraps the preview screen in BdTheme, passing the stored lambda-3 composable as the themed
 * content.
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry

import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.compose.theme.BdTheme

object ThemedPreviewComposable {
    @Composable
    fun renderThemedPreview() {
        BdTheme(
            content = ValraNoDescriptionEntrySingletons.`lambda-3`,
        )
    }
}
