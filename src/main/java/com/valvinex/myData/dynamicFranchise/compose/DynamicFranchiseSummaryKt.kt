/*
 * Renders a flat, clickable card that summarizes dynamic franchise data supplied by a provider.
 * The public entry point collects the provider's summary flow into Compose state with null as the
 * starting value, and draws nothing until a summary arrives. It then hands that summary, plus a
 * click callback that calls back into the same provider, to the private card renderer. The card
 * stacks a title, a description, a progress bar and a styled balance line, and tags each of them
 * so UI tests can find them.
 */
package com.valvinex.myData.dynamicFranchise.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.valvinex.myData.screens.myDataFragment.UiIdentifier
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.components.collectAsStateLifecycleAware
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import franchise.ui.DynamicFranchiseSummaryProvider
import franchise.ui.DynamicFranchiseSummaryUi
import res.Strings

/**
 * Every elevation state is set to 0 dp, so the card stays flat when pressed, hovered, focused or
 * dragged. The click handler is added to the caller's modifier, which makes the whole card one tap
 * target.
 */
@Composable
private fun DynamicFranchiseContent(
    modifier: Modifier = Modifier,
    summary: DynamicFranchiseSummaryUi,
    onClick: () -> Unit
): Unit =
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = BdThemeAccessors.colors.backgroundSecondary),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
            draggedElevation = 0.dp
        ),
        modifier = modifier.clickable { onClick() }
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp, bottom = 16.dp)
        ) {
            BdTextContent(
                content = summary.title,
                style = BdThemeAccessors.typography.titleMedium,
                color = BdThemeAccessors.colors.textPrimary,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextTitle)
            )
            // Vertical padding on an empty Spacer applies 4 dp above and below, giving an 8 dp
            // gap, while the later spacers set their height directly.
            Spacer(modifier = Modifier.padding(vertical = 4.dp))
            BdTextContent(
                content = summary.description,
                style = BdThemeAccessors.typography.bodyMedium,
                color = BdThemeAccessors.colors.textSecondary,
                modifier = Modifier.withTestTag(CommonUiIdentifier.TextSubtitle)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Progress is passed as a lambda, so the indicator reads summary.progress when it
            // draws. Material3 expects that value in the range 0 to 1.
            LinearProgressIndicator(
                progress = { summary.progress },
                color = BdThemeAccessors.colors.accent,
                trackColor = BdThemeAccessors.colors.systemGrey6,
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag(CommonUiIdentifier.ProgressLoader)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                // Only the balance value itself is drawn in the accent colour.
                text = buildAnnotatedString {
                    // The balance line is built from three pieces: a prefix resource, then the
                    // limit, then a suffix resource formatted with the expenses. For a limit of
                    // "500", only "500" takes the accent colour, and everything else uses the
                    // Text's textSecondary colour.
                    append(stringResource(Strings.balancePrefix))
                    withStyle(SpanStyle(color = BdThemeAccessors.colors.accent)) {
                        append(summary.limit)
                    }
                    append(stringResource(Strings.balanceSuffix, summary.expenses))
                },
                style = BdThemeAccessors.typography.titleMedium,
                color = BdThemeAccessors.colors.textSecondary,
                modifier = Modifier.withTestTag(UiIdentifier.TextDynamicFranchiseBalance)
            )
        }
    }

@Composable
public fun DynamicFranchiseSummary(
    modifier: Modifier = Modifier,
    dynamicFranchiseSummaryProvider: DynamicFranchiseSummaryProvider
) {
    // Null is the initial state value, so the first composition has no summary even if the flow
    // would emit one right away.
    val peek = dynamicFranchiseSummaryProvider.dynamicFranchiseSummaryFlow().collectAsStateLifecycleAware(null)
    // While the state is null, no card or placeholder is emitted, so the summary takes up no
    // layout space at all.
    peek.value?.let { summary ->
        DynamicFranchiseContent(
            modifier = modifier,
            summary = summary,
            onClick = { dynamicFranchiseSummaryProvider.onSummaryClick() }
        )
    }
}
