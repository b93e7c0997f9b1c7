/*
 * Renders a franchise badge from FranchiseData and two flags and passes them to Badge as row
 * content, so the badge keeps the default background. The optional icon comes first, then one
 * label picked from four string resources, each formatted with data.value. The flags and the
 * franchise type therefore change only the wording, never the layout.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvinex.franchise.views.FranchiseData
import com.valvinex.franchise.views.FranchiseType
import com.valvinex.uiComponents.compose.components.Text
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.compose.theme.Spacing
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.testTag
import franchise.R

@Composable
fun FranchiseBadge(
    modifier: Modifier = Modifier,
    data: FranchiseData,
    isFree: Boolean,
    isUnavailable: Boolean,
    onClick: () -> Unit
) {
    Badge(
        modifier = modifier,
        onClick = onClick,
        content = {
            data.iconRes?.let {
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
            
            val text = when {
                isFree -> stringResource(id = R.string.franchise_badge_free, data.value)
                isUnavailable -> stringResource(id = R.string.franchise_badge_common, data.value)
                data.type == FranchiseType.Polyclinic -> stringResource(id = R.string.franchise_badge_polyclinic, data.value)
                data.type == FranchiseType.Stomatology -> stringResource(id = R.string.franchise_badge_stomatology, data.value)
                else -> stringResource(id = R.string.franchise_badge_common, data.value)
            }
            Text(
                text,
                color = BdThemeAccessors.colors.badgeContent,
                textStyle = BdThemeAccessors.typography.badgeText
            )
        }
    )
}
