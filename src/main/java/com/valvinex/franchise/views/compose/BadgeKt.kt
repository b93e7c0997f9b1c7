/*
 * Draws a rounded, tappable badge: a Surface shaped and clipped with the theme shape, filled with
 * the given color or else the theme badge background, around a padded Row that holds the caller's
 * content. FranchiseBadge and FranchiseBadgeNew build on it and supply only the row contents and a
 * tap handler; the new variant also passes a background color.
 */
package com.valvinex.franchise.views.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.testTag

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    onClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit
) {
    val shape = MaterialTheme.shapes.d()

    // Clip comes before clickable, so the tap indication stays inside the badge shape. The
    // clickable is applied even when onClick is the default no-op.
    Surface(
        modifier = modifier
            .clip(MaterialTheme.shapes.d())
            .clickable(onClick = onClick)
            .testTag(CommonUiIdentifier.Tag),
        shape = shape,
        color = backgroundColor ?: BdThemeAccessors.colors.badgeBackground,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 6.dp, top = 2.dp, end = 8.dp, bottom = 4.dp),
            verticalAlignment = Alignment.Companion.h(),
            horizontalArrangement = Arrangement.e()
        ) {
            content()
        }
    }
}
