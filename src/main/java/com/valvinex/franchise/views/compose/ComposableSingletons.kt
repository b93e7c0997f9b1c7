/*
 * Holds one reusable composable lambda for a badge row: a tinted icon, a spacer and a fixed label,
 * all taken from the shared resources.
 */
package com.valvinex.franchise.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.u
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.Text
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.compose.theme.Spacing
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.testTag
import shared.R

internal object `ComposableSingletons$FranchiseBadgesKt` {
    /**
     * Lays out the same icon, spacer and text as FranchiseBadge does when it has an icon, but uses
     * a fixed drawable and the badge_label string instead of data-driven ones. Icon and text are
     * both tinted with badgeContent. The icon carries the Icon test tag and a 2dp top offset to
     * line it up with the text.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        val icon: Painter = painterResource(id = R.drawable.ic_badge)
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 2.dp)
                .testTag(CommonUiIdentifier.Icon),
            colorFilter = ColorFilter.tint(BdThemeAccessors.colors.badgeContent)
        )
        Spacer(modifier = Modifier.u(Spacing.md))
        Text(
            stringResource(R.string.badge_label),
            color = BdThemeAccessors.colors.badgeContent,
            textStyle = BdThemeAccessors.typography.badgeText
        )
    }
}
