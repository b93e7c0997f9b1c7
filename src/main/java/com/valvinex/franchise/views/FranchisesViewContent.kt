package com.valvinex.franchise.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * What [FranchisesView] draws from its state: the header (the state's own, else [title]), each
 * positive franchise (a tap shows its info), each badge's title (a tap opens the clinic's franchise)
 * and, where the state shows it, the free-service line (a tap explains it). A null or empty state
 * draws nothing.
 */
@Composable
internal fun FranchisesViewContent(
    state: FranchisesStateHolder.Result?,
    title: String,
    showTitle2: Boolean,
    showInfoIcon: Boolean,
    showFreeService: Boolean,
    onFranchiseInfo: (FranchiseData) -> Unit,
    onFreeServiceInfo: () -> Unit,
    onBadgeClick: (FranchiseBadgeUi) -> Unit = {},
) {
    if (state == null || state.isEmpty) return
    Column(Modifier.padding(horizontal = state.horizontalPadding)) {
        if (state.showHeader || showTitle2) Text(state.header ?: title)
        state.positiveFranchises.forEach { franchise ->
            val text = "${franchise.type?.name.orEmpty()} ${franchise.value}%".trim()
            Text(if (showInfoIcon) "$text ⓘ" else text, Modifier.clickable { onFranchiseInfo(franchise) })
        }
        state.franchiseBadges.forEach { badge -> Text(badge.title, Modifier.clickable { onBadgeClick(badge) }) }
        if (state.showFreeBadge || showFreeService) {
            Text(stringResource(R.string.franchises_free_service), Modifier.clickable { onFreeServiceInfo() })
        }
    }
}
