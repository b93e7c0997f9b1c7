/*
 * Holds four composable lambdas as object fields, so each is created once and the same instance is
 * reused wherever it is passed as content.
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry

import androidx.compose.runtime.Composable

object ValraNoDescriptionEntrySingletons {
    @Suppress("unused")
    val `lambda-1`: @Composable () -> Unit = {
        CloseIconComposable.renderCloseIcon()
    }

    @Suppress("unused")
    val `lambda-2`: @Composable () -> Unit = {
        EmptyIconComposable.renderEmptyIcon()
    }

    /**
     * ThemedPreviewComposable passes this one to BdTheme.
     */
    val `lambda-3`: @Composable () -> Unit = {
        PreviewScreenComposable.renderPreviewScreen()
    }

    @Suppress("unused")
    val `lambda-4`: @Composable () -> Unit = {
        ThemedPreviewComposable.renderThemedPreview()
    }
}
