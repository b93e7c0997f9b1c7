/*
 * Draws the close navigation icon as a Compose Icon, with "Close" as its accessibility description
 * and its tint taken from Color.e().
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import navigation.NavigationIcons

object CloseIconComposable {
    @Composable
    fun renderCloseIcon() {
        Icon(
            painter = painterResource(NavigationIcons.close),
            contentDescription = "Close",
            tint = Color.e(),
        )
    }
}
