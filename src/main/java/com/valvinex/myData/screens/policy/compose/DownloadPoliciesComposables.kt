/*
 * Renders a bottom-sheet list of downloadable policies: a centered title, one row per policy with
 * inset dividers between rows, and trailing space. DownloadPoliciesView walks the list and passes
 * each policy and the shared click callback to DownloadablePolicyView. That row shows an icon, the
 * name, an optional relation label and a download icon, and reports the tapped policy back to the
 * caller. No state is kept here; the caller owns the list and handles clicks.
 */
package com.valvinex.myData.screens.policy.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag as testTag
import com.valvinex.uiComponents.utils.withIndexedTestTag
import app.patient.policy.DownloadablePolicy
import resources.R

@Composable
fun DownloadPoliciesView(
    modifier: Modifier = Modifier,
    policies: List<DownloadablePolicy>,
    onDownloadPolicyClicked: (DownloadablePolicy) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag(CommonUiIdentifier.BottomSheet),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BdText(
            text = stringResource(R.string.download_policies_title),
            modifier = Modifier
                .padding(vertical = 10.dp)
                .testTag(CommonUiIdentifier.TextTitle),
            textAlign = TextAlign.Center,
            style = BdThemeAccessors.typography.bodyLarge
        )

        // Dividers go only between rows because index 0 gets none, so three policies give two
        // dividers. An empty list shows just the title and the spacer.
        policies.forEachIndexed { index, policy ->
            if (index > 0) {
                // The 80.dp start inset is the row's 16.dp padding plus the 48.dp icon plus the
                // 16.dp spacing, so the line starts under the text column.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 80.dp),
                    thickness = 1.dp,
                    color = BdThemeAccessors.colors.outline
                )
            }

            // Each row's test tag carries its list index, so tests can address a single policy.
            DownloadablePolicyView(
                modifier = Modifier
                    .fillMaxWidth()
                    .withIndexedTestTag(
                        UiIdentifier.Policy,
                        index
                    ),
                policy = policy,
                onPolicyClick = onDownloadPolicyClicked
            )
        }

        // Leaves 24.dp of empty space below the last row, or below the title when the list is
        // empty.
        Spacer(
            Modifier
                .height(24.dp)
        )
    }
}

@Composable
fun DownloadablePolicyView(
    modifier: Modifier = Modifier,
    policy: DownloadablePolicy,
    onPolicyClick: (DownloadablePolicy) -> Unit,
) {
    Row(
        modifier = modifier
            .height(80.dp)
            .clickable(onClick = remember(onPolicyClick, policy) { { onPolicyClick(policy) } })
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .size(48.dp)
                .testTag(CommonUiIdentifier.Icon),
            painter = painterResource(R.drawable.ic_policy),
            contentDescription = null
        )

        // weight(1f) gives the text column all the width left after both icons, which pushes the
        // download icon to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BdText(
                text = policy.fullName,
                modifier = Modifier
                    .testTag(UiIdentifier.TextFullname),
                style = BdThemeAccessors.typography.bodyLarge
            )

            // The relation label is drawn only when relationTypeName is non-null. Otherwise the
            // name sits alone at the top of the column.
            policy.relationTypeName?.let {
                BdText(
                    text = it,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .testTag(UiIdentifier.TextRelationType),
                    color = BdThemeAccessors.colors.textSecondary,
                    style = BdThemeAccessors.typography.bodySmall
                )
            }
        }

        Icon(
            modifier = Modifier
                .size(20.dp)
                .testTag(UiIdentifier.ImageDownload),
            painter = painterResource(R.drawable.ic_download),
            contentDescription = null,
            tint = BdThemeAccessors.colors.textSecondary
        )
    }
}
