/*
 * Draws an optional header above a horizontally scrollable row of franchise-related badges.
 * FranchiseBadges shows the header when showHeader is set, then renderBadges lays out five groups
 * in a fixed order: start-placed custom badges, positive franchises, new-style franchise badges,
 * the free badge, and end-placed custom badges. Each group helper returns whether it drew
 * anything, and renderBadges combines these flags to decide whether the next group starts with an
 * 8-spacing gap, so gaps appear only between drawn items. leadingPadding indents the header and
 * pads both ends of the row.
 */
package com.valvinex.franchise.views.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valvinex.franchise.views.BadgeInfo
import com.valvinex.franchise.views.FranchiseBadgeUi
import com.valvinex.franchise.views.FranchiseData
import com.valvinex.uiComponents.R
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.compose.theme.Spacing
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.onClickDebounced
import com.valvinex.uiComponents.utils.withTestTag

/**
 * leadingPadding is both the header's start padding and the width of the row's edge spacers, so
 * the first badge lines up with the header text.
 */
@Composable
fun FranchiseBadges(
    modifier: Modifier = Modifier,
    franchiseBadges: FranchiseBadgesUi,
    onFranchiseBadgeClicked: (franchise: FranchiseData) -> Unit,
    onFranchiseBadgeNewClicked: (franchise: FranchiseBadgeUi) -> Unit,
    onFreeBadgeClicked: () -> Unit,
    leadingPadding: Dp = 0.dp
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When showHeader is false, no header is drawn and the badge row sits at the top of the
        // column.
        if (franchiseBadges.showHeader) {
            renderHeader(
                modifier = Modifier.padding(start = leadingPadding),
                text = franchiseBadges.headerText,
                useSecondaryHeaderStyle = franchiseBadges.useSecondaryHeaderStyle
            )
        }
        renderBadges(
            modifier = Modifier,
            badges = franchiseBadges,
            onFranchiseBadgeClicked = onFranchiseBadgeClicked,
            onFranchiseBadgeNewClicked = onFranchiseBadgeNewClicked,
            onFreeBadgeClicked = onFreeBadgeClicked,
            spacing = leadingPadding
        )
    }
}

/**
 * Both branches use the same color, style and test tag. The secondary style uppercases the text
 * and pads 12.dp above and below, while the default style pads only 6.dp below.
 */
@Composable
private fun renderHeader(
    modifier: Modifier = Modifier,
    text: String,
    useSecondaryHeaderStyle: Boolean
) {
    when {
        useSecondaryHeaderStyle -> BdText(
            text = text.uppercase(),
            color = BdThemeAccessors.colors.onSurface,
            style = BdThemeAccessors.typography.titleMedium,
            modifier = modifier
                .padding(vertical = 12.dp)
                .withTestTag(CommonUiIdentifier.TextTitle)
        )

        else -> BdText(
            text = text,
            color = BdThemeAccessors.colors.onSurface,
            style = BdThemeAccessors.typography.titleMedium,
            modifier = modifier
                .padding(bottom = 6.dp)
                .withTestTag(CommonUiIdentifier.TextTitle)
        )
    }
}

@Composable
private fun renderBadges(
    modifier: Modifier = Modifier,
    badges: FranchiseBadgesUi,
    onFranchiseBadgeClicked: (FranchiseData) -> Unit,
    onFranchiseBadgeNewClicked: (franchise: FranchiseBadgeUi) -> Unit,
    onFreeBadgeClicked: () -> Unit,
    spacing: Dp
) {
    // The scroll state is remembered, so the scroll position survives recomposition. The edge
    // spacers sit inside the scrolled content and scroll away with the badges.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(spacing))
        // Each group reports whether it drew anything, so the next one knows to add a leading spacer.
        val showCustomBadgesOnStart = renderCustomBadgesOnStart(badges.customBadges)
        val showPositiveFranchises = renderPositiveFranchises(
            showLeadingSpacer = showCustomBadgesOnStart,
            franchises = badges.positiveFranchises,
            isCollapsed = badges.isCollapsed,
            showYouPayText = badges.showYouPayText,
            onFranchiseClicked = onFranchiseBadgeClicked
        )
        // The flags accumulate, so a later group gets a leading gap if any earlier group drew. For
        // example, with no start badges and two franchises, showBadges is true and the first
        // new-style badge is preceded by a gap.
        val showBadges = showPositiveFranchises || showCustomBadgesOnStart
        val showFranchiseBadges = renderBadgeItems(showBadges, badges.franchiseBadges, onFranchiseBadgeNewClicked)
        // If the start badges, franchises and new-style badges are all empty, this is false and
        // the free badge sits right after the edge spacer.
        val showFreeBadge = showBadges || showFranchiseBadges
        val showFreeBadgeRendered = renderFreeBadge(showLeadingSpacer = showFreeBadge, badges, onFreeBadgeClicked)
        // End badges get a leading gap when any earlier group, the free badge included, drew
        // something.
        renderCustomBadgesOnEnd(showLeadingSpacer = showFreeBadge || showFreeBadgeRendered, badges.customBadges)
        Spacer(modifier = Modifier.width(spacing))
    }
}

/**
 * This is the first group, so there is never a leading gap; gaps appear only between its own
 * badges. It returns true when at least one Start badge was drawn.
 */
@Composable
private fun renderCustomBadgesOnStart(badges: List<BadgeInfo>): Boolean {
    val startBadges = badges.filter { it.placement == BadgeInfo.Placement.Start }
    startBadges.forEachIndexed { index, badge ->
        if (index != 0) Spacer(modifier = Modifier.width(Spacing.space8))
        renderCustomBadge(badge)
    }
    return startBadges.isNotEmpty()
}

/**
 * This uses the same filter-and-space pattern as the start group, but for End placement. It
 * returns nothing because no group follows it.
 */
@Composable
private fun renderCustomBadgesOnEnd(showLeadingSpacer: Boolean, badges: List<BadgeInfo>) {
    val startBadges = badges.filter { it.placement == BadgeInfo.Placement.End }
    startBadges.forEachIndexed { index, badge ->
        if (index != 0 || showLeadingSpacer) {
            Spacer(modifier = Modifier.width(Spacing.space8))
        }
        renderCustomBadge(badge)
    }
}

@Composable
private fun renderPositiveFranchises(
    showLeadingSpacer: Boolean,
    franchises: List<FranchiseData>,
    isCollapsed: Boolean,
    showYouPayText: Boolean,
    onFranchiseClicked: (FranchiseData) -> Unit
): Boolean {
    // The first franchise gets a gap only when an earlier group drew; every later franchise always
    // gets one.
    franchises.forEachIndexed { index, franchise ->
        if (index != 0 || showLeadingSpacer) {
            Spacer(modifier = Modifier.width(Spacing.space8))
        }
        // Each click lambda captures its own franchise, so the callback receives the tapped item.
        FranchiseBadge(franchise, isCollapsed, showYouPayText) {
            onFranchiseClicked(franchise)
        }
    }
    return franchises.isNotEmpty()
}

/**
 * This uses the same spacing rule as the positive franchises, but for the new-style badge model.
 * It returns true only when the list is non-empty.
 */
@Composable
private fun renderBadgeItems(
    showLeadingSpacer: Boolean,
    badges: List<FranchiseBadgeUi>,
    onBadgeClicked: (badge: FranchiseBadgeUi) -> Unit
): Boolean {
    badges.forEachIndexed { index, badge ->
        if (index != 0 || showLeadingSpacer) {
            Spacer(modifier = Modifier.width(Spacing.space8))
        }
        FranchiseBadgeNew(
            badge = badge,
            onClick = { onBadgeClicked(badge) }
        )
    }
    return badges.isNotEmpty()
}

@Composable
private fun renderFreeBadge(
    showLeadingSpacer: Boolean,
    badges: FranchiseBadgesUi,
    onClick: () -> Unit
): Boolean {
    // The spacer is drawn only together with the badge, so a hidden free badge leaves no stray
    // gap.
    if (badges.showFreeBadge) {
        if (showLeadingSpacer) {
            Spacer(modifier = Modifier.width(Spacing.space8))
        }
        FreeBadge(
            isCollapsed = badges.isCollapsed,
            onClick = onClick
        )
    }
    // Returning the flag itself means the result is true exactly when the free badge was drawn.
    return badges.showFreeBadge
}

@Composable
private fun renderCustomBadge(badge: BadgeInfo) {
    // Every custom badge type shares this debounced wrapper around the badge's own callback, so
    // rapid repeated taps are filtered.
    val onClick = onClickDebounced { badge.onBadgeClicked() }
    // The when covers the three BadgeInfo subtypes. The default start badge uses the secondary
    // color with a fixed string resource, while text badges use the primary color.
    when (badge) {
        is BadgeInfo.TextBadge -> renderCustomTextBadge(badge.text, BdThemeAccessors.colors.primary, onClick)
        is BadgeInfo.IconTextBadge -> renderCustomIconBadge(badge.text, badge.icon, onClick)
        is BadgeInfo.DefaultStartBadge -> Badge(
            color = BdThemeAccessors.colors.secondary,
            onClick = onClick,
            content = { Text(text = stringResource(R.string.bd_components_mock_bf_default_text)) }
        )
    }
}

@Composable
private fun renderCustomTextBadge(text: String, color: Color, onClick: () -> Unit) {
    // Text is drawn in onPrimary at labelSmall size on top of the supplied background color.
    Badge(
        color = color,
        onClick = onClick,
        content = {
            BdText(
                text = text,
                color = BdThemeAccessors.colors.onPrimary,
                style = BdThemeAccessors.typography.labelSmall
            )
        }
    )
}

@Composable
private fun renderCustomIconBadge(
    text: String,
    @DrawableRes icon: Int?,
    onClick: () -> Unit
) {
    // The image is fixed at 24.dp and clickable through the debounced callback.
    AsyncImage(
        model = text,
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .clickable {
                onClick()
            }
            .withTestTag(CommonUiIdentifier.Icon),
        placeholder = icon?.let { painterResource(it) },
        error = icon?.let { painterResource(it) }
    )
}
