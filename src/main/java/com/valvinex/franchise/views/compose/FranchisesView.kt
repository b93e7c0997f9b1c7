/*
 * Composable entry point that wires a FranchisesStateHolder to the badge rendering and to the view
 * model. It builds a holder from its flags and runs the caller's block through update. It then
 * reads the resulting Result and passes the derived lists and flags, together with its own
 * showHeader, header and divider arguments, into franchiseBadges along with view-model callbacks.
 */
package com.valvinex.franchise.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvinex.franchise.views.FranchiseBadgeUi
import com.valvinex.franchise.views.FranchisesStateHolder
import com.valvinex.franchise.views.FranchisesViewModel

@Composable
fun FranchisesView(
    modifier: Modifier = Modifier,
    viewModel: FranchisesViewModel,
    isHeaderEnabled: Boolean = false,
    showFreeBadge: Boolean = false,
    isCompact: Boolean = false,
    isEmptyAllowed: Boolean = false,
    showHeader: Boolean = true,
    header: String = "",
    showDivider: Boolean = false,
    block: FranchisesStateHolder.ResultBuilder.() -> Unit,
    horizontalPadding: Dp = 0.dp,
) {
    // The holder is built inside the composable body, so each recomposition creates a new holder
    // and runs the block again.
    val viewStateHolder = FranchisesStateHolder(
        isHeaderEnabled = isHeaderEnabled,
        showFreeBadge = showFreeBadge,
        isCompact = isCompact,
        isEmptyAllowed = isEmptyAllowed,
        showHeaderFlag = showHeader,
        horizontalPadding = horizontalPadding
    )
    // update has to run before collectAsState, because the collected state starts from the flow's
    // current value; that way the Result is already present on first composition and the let block
    // below runs.
    viewStateHolder.update(block)
    val state = viewStateHolder.state.collectAsState()

    state.value?.let { franchisesResult ->

        val badgeUis = franchisesResult.franchiseBadges
        val badgeList = franchisesResult.positiveFranchises
        val customBadges = franchisesResult.customBadges
        val showFreeBadge = franchisesResult.showFreeBadge
        val uiValues = FranchiseBadgesUi(
            showHeader,
            header,
            showDivider,
            badgeList,
            badgeUis,
            isCompact,
            isEmptyAllowed,
            showFreeBadge,
            customBadges
        )

        // Badge clicks go through bindFranchiseBadge, so the service id, visit time and screen
        // name from the same Result travel with the tapped badge.
        franchiseBadges(
            modifier = modifier,
            uiValues = uiValues,
            onFranchiseInfo = viewModel::showFranchiseInfo,
            onBadgeClick = { bindFranchiseBadge(viewModel, franchisesResult, it) },
            onFreeService = viewModel::showFreeServiceInfo,
        )
    }
}

/**
 * Forwards one tapped badge along with the metadata captured in the Result that rendered it, so
 * the view model receives the values that were set through setData.
 */
private fun bindFranchiseBadge(
    viewModel: FranchisesViewModel,
    franchisesResult: FranchisesStateHolder.Result,
    franchiseBadgeUi: FranchiseBadgeUi
) {
    viewModel.openFranchiseBadge(
        franchiseBadgeUi = franchiseBadgeUi,
        serviceUuid = franchisesResult.serviceUuid,
        visitDateTime = franchisesResult.visitDateTime,
        analyticScreenName = franchisesResult.analyticScreenName
    )
}
