/*
 * Immutable state holder grouping what a franchise badge section needs: header text and style
 * flags, franchise lists, collapse state and which extra badges to show.
 */
package com.valvinex.franchise.views.compose

import com.valvinex.franchise.views.BadgeInfo
import com.valvinex.franchise.views.FranchiseBadgeUi
import com.valvinex.franchise.views.FranchiseData

internal data class FranchiseBadgesUi(
    val showHeader: Boolean,
    val headerText: String,
    val useSecondaryHeaderStyle: Boolean,
    val positiveFranchises: List<FranchiseData>,
    val franchiseBadges: List<FranchiseBadgeUi>,
    val isCollapsed: Boolean,
    val showYouPayText: Boolean,
    val showFreeBadge: Boolean,
    val customBadges: List<BadgeInfo>,
)
