/*
 * Renders a badge from a prepared FranchiseBadgeUi model, so unlike FranchiseBadge it chooses no
 * text: the title is shown as given, and only isFree changes the look, by switching the background
 * color passed to Badge.
 */
package com.valvinex.franchise.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.u
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvinex.franchise.views.FranchiseBadgeUi
import com.valvinex.uiComponents.compose.components.Text
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.compose.theme.Spacing
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.testTag

@Composable
fun FranchiseBadgeNew(
    modifier: Modifier = Modifier,
    data: FranchiseBadgeUi,
    onClick: () -> Unit
) {
    Badge(
        modifier = modifier,
        backgroundColor = if (data.isFree) {
            BdThemeAccessors.colors.highlightedBadgeBackground
        } else {
            BdThemeAccessors.colors.badgeBackground
        },
        onClick = onClick,
        content = {
            data.icon?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .testTag(CommonUiIdentifier.Icon),
                    colorFilter = ColorFilter.tint(BdThemeAccessors.colors.badgeContent)
                )
                Spacer(modifier = Modifier.u(Spacing.md))
            }
            
            Text(
                data.title,
                color = BdThemeAccessors.colors.badgeContent,
                textStyle = BdThemeAccessors.typography.badgeText
            )
        }
    )
}
