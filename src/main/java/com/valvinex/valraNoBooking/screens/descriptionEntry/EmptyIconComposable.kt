/*
 * Draws the attachment navigation icon with no content description text, tinted with the current
 * theme's icon colour from BdThemeAccessors.
 */
package com.valvinex.valraNoBooking.screens.descriptionEntry

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import navigation.NavigationIcons

object EmptyIconComposable {
    @Composable
    fun renderEmptyIcon() {
        Icon(
            painter = painterResource(NavigationIcons.attachment),
            contentDescription = "",
            tint = BdThemeAccessors.colors.icon,
        )
    }
}
