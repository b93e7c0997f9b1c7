/*
 * Draws an icon button whose image comes from a drawable resource id, tinted with the theme's
 * secondary text color, and passes clicks and the modifier through unchanged.
 */
package com.valvinex.document.view

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
internal fun DrawableResourceIconButton(
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // painterResource loads iconRes during composition, so iconRes must name a valid drawable.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "",
                tint = BdTheme.colors.textSecondary,
            )
        },
    )
}
