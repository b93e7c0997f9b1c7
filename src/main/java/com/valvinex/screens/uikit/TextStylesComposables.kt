package com.valvinex.screens.uikit

import androidx.compose.runtime.Composable
import com.valvinex.uiComponents.compose.theme.BdTheme

/** The text-styles page of the ui kit (TextStylesComposeFragment): the design system's styles inside BdTheme. */
object TextStylesComposables {
    @Composable
    fun Preview() = BdTheme(false) { TextStylesComposables2.showTextStyles() }
}
