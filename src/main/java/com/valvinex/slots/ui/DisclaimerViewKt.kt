/*
 * Draws a disclaimer as an icon above its text, centered horizontally with 8 dp between them, both
 * in the theme's secondary text color.
 */
package com.valvinex.slots.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.navigation.actions.DrawableRes

@Composable
fun DisclaimerText(
    modifier: Modifier = Modifier,
    text: String,
) {

    // The caller's modifier applies to the column, so width and padding are set from outside.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(DrawableRes.disclaimerIcon),
            contentDescription = null,
            tint = BdTheme.colors.textSecondary
        )
        BdText(
            text = text,
            color = BdTheme.colors.textSecondary,
            style = BdTheme.typography.bodySmall
        )
    }

}
