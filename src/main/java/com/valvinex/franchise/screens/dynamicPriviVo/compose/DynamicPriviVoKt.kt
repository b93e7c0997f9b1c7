/*
 * Shows a store's franchise details under a top app bar, with a loader while they are being
 * fetched. DynamicPriviVo collects two flows from the store, a loading flag and the details
 * object, and picks between a centered loader and the content. DynamicPriviVoContent stacks the
 * title and description, then optional upsell text, an expenses line with an optional disclaimer,
 * and a limits table. The spacing before each optional section sits inside that section's
 * condition. Every text carries a test tag so UI tests can find it.
 */
package com.valvinex.franchise.screens.dynamicPriviVo.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.valvinex.franchise.screens.dynamicPriviVo.DynamicPriviVoStore
import com.valvinex.franchise.screens.dynamicPriviVo.UiIdentifier
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.components.BdTextWithMap
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.components.collectAsStateLifecycleAware
import com.valvinex.uiComponents.compose.components.uikit.Loader
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withIndexedTestTag
import com.valvinex.uiComponents.utils.withTestTag

import privivo.DynamicPriviVoUi
import privivo.PriviVoThresholdUi

import resources.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DynamicPriviVoScreen(
    title: String,
    dynamicPriviVoProvider: DynamicPriviVoStore,
    onBackClick: () -> Unit,
) {

    // The Scaffold's inner padding is passed down as the body's modifier, so the content starts
    // below the top bar and is not drawn under it.
    Scaffold(
        topBar = {
            BdTopAppBar(
                title = title,
                onBack = onBackClick,
            )
        },
    ) { paddings ->
        DynamicPriviVo(
            modifier = Modifier.padding(paddings),
            dynamicPriviVoProvider = dynamicPriviVoProvider,
        )
    }
}

@Composable
fun DynamicPriviVo(
    modifier: Modifier = Modifier,
    dynamicPriviVoProvider: DynamicPriviVoStore,
) {
    // Both flows start from an initial value (false here, null below), so the first frames before
    // any emission show neither the loader nor the content.
    val isLoading by dynamicPriviVoProvider.state.collectAsStateLifecycleAware(
        initial = false
    )

    val priviVo by dynamicPriviVoProvider.detailsFlow
        .collectAsStateLifecycleAware(
            initial = null
        )
    // Loading takes precedence: while the flag is true only the loader is drawn, even if details
    // from an earlier emission are still held.
    if (isLoading) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Loader()
        }
    } else {
        // When loading is false and the details are null, nothing is drawn in the body; there is
        // no separate empty or error view here.
        priviVo?.let { dynamicPriviVo ->
            DynamicPriviVoContent(
                dynamicPriviVo = dynamicPriviVo,
                modifier = modifier,
            )
        }
    }
}

@Composable
fun DynamicPriviVoContent(
    dynamicPriviVo: DynamicPriviVoUi,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the Scaffold padding wraps the extra 16dp; for
    // example, a 64dp top bar gives 64dp plus 16dp before the title.
    Column(
        modifier = modifier.padding(16.dp)
    ) {
        CurrentFranchiseTitle(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .withTestTag(CommonUiIdentifier.TextTitle),
            title = dynamicPriviVo.currentFranchiseTitle
        )
        Spacer(modifier = Modifier.height(16.dp))
        FranchiseDescription(
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle),
            description = dynamicPriviVo.currentFranchiseDescription
        )
        // Each optional section adds its own spacer inside its condition, so a missing section
        // leaves no stray gap.
        if (dynamicPriviVo.isUpsell) {
            Spacer(modifier = Modifier.height(24.dp))
            UpsellDescription()
        }
        // A null expenses value hides both the amount line and the disclaimer;
        // showFranchiseAccuracyDisclaimer has no effect on its own.
        dynamicPriviVo.expenses?.let { expenses ->
            Spacer(modifier = Modifier.height(24.dp))
            CurrentExpenses(
                amount = expenses,
                showDisclaimer = dynamicPriviVo.showFranchiseAccuracyDisclaimer
            )
        }
        // An empty list drops the header row as well as the rows, so no bare table heading
        // appears.
        if (dynamicPriviVo.thresholds.isNotEmpty()) {
            Spacer(modifier = Modifier.height(32.dp))
            Thresholds(dynamicPriviVo = dynamicPriviVo)
        }
    }
}

@Composable
private fun CurrentFranchiseTitle(modifier: Modifier = Modifier, title: String) {
    BdTextContent(
        content = title,
        color = BdTheme.colors.textPrimary,
        style = BdTheme.typography.titleLarge,
        modifier = modifier
    )
}

@Composable
private fun FranchiseDescription(modifier: Modifier = Modifier, description: String) {
    BdTextContent(
        content = description,
        style = BdTheme.typography.bodyMedium,
        color = BdTheme.colors.textPrimary,
        modifier = modifier
    )
}

@Composable
private fun UpsellDescription(modifier: Modifier = Modifier) {
    BdTextContent(
        content = stringResource(R.string.dynamicPriviVoUpsellSubtitle),
        style = BdTheme.typography.bodyMedium,
        color = BdTheme.colors.textPrimary,
        modifier = modifier
    )
}

@Composable
private fun CurrentExpenses(modifier: Modifier = Modifier, amount: String, showDisclaimer: Boolean) {
    Column(modifier = modifier) {
        // Builds one styled string from the title resource, the amount in its own span and a
        // closing period; for example, an amount of "1 200" renders as the title text followed by
        // "1 200.".
        BdTextWithMap(text = buildAnnotatedString {
            append(stringResource(R.string.dynamicPriviVoExpensesTitle))
            withStyle(
                style = SpanStyle(
                    color = BdTheme.colors.textPrimary
                )
            ) {
                append(amount)
            }
            append(".")
        },
            style = BdTheme.typography.bodyMedium,
            color = BdTheme.colors.textPrimary,
            modifier = Modifier.withTestTag(UiIdentifier.TextSpentCount)
        )
        if (showDisclaimer) {
            BdTextContent(
                content = stringResource(R.string.dynamicPriviVoCalculatedDisclaimer),
                modifier = Modifier.withTestTag(UiIdentifier.TextAccuracyDisclaimer),
                style = BdTheme.typography.bodyMedium,
                color = BdTheme.colors.textPrimary
            )
        }
    }
}

/**
 * The two labels are pushed to opposite ends of the row by SpaceBetween, lining up with the two
 * texts in each FranchiseLimit row below.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        BdTextContent(
            content = stringResource(R.string.dynamicPriviVoLimitsTableHeaderTitle),
            style = BdTheme.typography.bodyLarge,
            color = BdTheme.colors.textPrimary,
            modifier = Modifier.withTestTag(UiIdentifier.TextTitleThresholdLimit),
        )
        BdTextContent(
            content = stringResource(R.string.dynamicPriviVoLimitsTableHeaderPercent),
            style = BdTheme.typography.bodyLarge,
            color = BdTheme.colors.textPrimary,
            modifier = Modifier.withTestTag(UiIdentifier.TextTitleThresholdPercent),
        )
    }
}

// Emits the header and rows directly into the caller's layout.
@Composable
private fun Thresholds(dynamicPriviVo: DynamicPriviVoUi) {
    Header(modifier = Modifier.fillMaxWidth())
    // A 16dp spacer goes before every row, including the first, which also separates the header
    // from the first row. The index makes each row's tag distinct: TextThreshold with 0, then 1,
    // and so on.
    dynamicPriviVo.thresholds.forEachIndexed { index, threshold ->
        Spacer(modifier = Modifier.height(16.dp))
        FranchiseLimit(
            modifier = Modifier
                .fillMaxWidth()
                .withIndexedTestTag(UiIdentifier.TextThreshold, index),
            franchiseLimit = threshold
        )
    }
}

@Composable
private fun FranchiseLimit(modifier: Modifier = Modifier, franchiseLimit: PriviVoThresholdUi) {
    // The row uses the same vertical centering and SpaceBetween arrangement as Header, so its
    // limit and percent texts sit under the matching header labels.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Active thresholds use the primary text color and inactive ones the secondary color. Both
        // texts in the row share the chosen color.
        val textColor = if (franchiseLimit.isActive) {
            BdTheme.colors.textPrimary
        } else {
            BdTheme.colors.textSecondary
        }
        // Every row reuses the same TextTitle and TextSubtitle tags, so tests tell rows apart by
        // the indexed tag on the parent row.
        BdTextContent(
            content = franchiseLimit.limit,
            style = BdTheme.typography.bodyMedium,
            color = textColor,
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle)
        )
        // The franchise value is passed as the format argument of the dynamicPriviVoDesc resource.
        // The surrounding wording comes from that resource rather than from the code.
        BdTextContent(
            content = stringResource(
                R.string.dynamicPriviVoDesc,
                franchiseLimit.franchise
            ),
            style = BdTheme.typography.bodyMedium,
            color = textColor,
            modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle)
        )
    }
}
