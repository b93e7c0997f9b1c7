/*
 * Renders a clickable badge whose label switches between two string resources according to
 * enabled, drawn in the theme's badge colours and typography.
 */
package com.valvinex.franchise.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors

@Composable
internal fun FreeBadge(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Modifier and click handler pass straight through to Badge; enabled changes only the label
    // text, not the colours or click behaviour.
    Badge(
        backgroundColor = BdThemeAccessors.colors.badgeBackground,
        modifier = modifier,
        onClick = onClick,
    ) {
        BdTextContent(
            text = stringResource(if (enabled) R.string.free_badge_enabled else R.string.free_badge_disabled),
            textColor = BdThemeAccessors.colors.onBadgeBackground,
            style = BdThemeAccessors.typography.badgeText,
        )
    }
}
