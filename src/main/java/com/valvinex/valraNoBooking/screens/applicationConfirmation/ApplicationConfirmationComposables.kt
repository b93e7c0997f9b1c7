/*
 * Supplies composable lambdas: a tinted close icon, a preview that renders
 * ValraNoApplicationConfirmationScreen from the fake view model with two no-op callbacks, and a
 * themed copy of that preview.
 */
package com.valvinex.valraNoBooking.screens.applicationConfirmation

import J.c_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.y0_2
import com.valvinex.uiComponents.compose.theme.BdTheme
import navigation.DrawableKeys

object ApplicationConfirmationComposables {
    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            c_2.c(DrawableKeys.closeIcon),
            "Close",
            tint = y0_2.b.e()
        )
    }

    val previewScreenLambda: @Composable () -> Unit = {
        val state = FakeApplicationConfirmationViewModel()
        ValraNoApplicationConfirmationScreen(
            state,
            {},
            {}
        )
    }

    /**
     * Calls previewScreenLambda inside BdTheme so the preview is drawn with the app theme.
     */
    val themePreviewLambda: @Composable () -> Unit = {
        BdTheme { previewScreenLambda() }
    }
}
