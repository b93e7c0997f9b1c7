/*
 * Draws one tappable row for a GuarantLetterInVisit: an icon on the left, with a title and the
 * letter's period stacked to its right. The caller supplies the modifier and the onClick lambda,
 * and the composable keeps no state of its own. A ConstraintLayout positions the three children
 * relative to the icon. The title comes from a fixed string resource, and the subtitle formats the
 * period into another string resource. Test tags on the column and on each child let UI tests find
 * every part.
 */
package com.valvinex.visits.screens.details

import app.visits.models.GuarantLetterInVisit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valvinex.uiComponents.compose.components.BdAsyncImage
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.theme.BdTheme as BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import com.valvinex.visits.screens.MR
import com.valvinex.visits.screens.visits.details.UiIdentifier

import resources.StringRes

@Composable
internal fun GuarantLetterView(
    modifier: Modifier = Modifier,
    guarantLetter: GuarantLetterInVisit,
    onClick: () -> Unit,
) {
    // The caller's modifier and the GuarantLetter test tag go on the outer column, not on the
    // clickable row inside it.
    Column(
        modifier = modifier.withTestTag(UiIdentifier.GuarantLetter),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The clickable spans the full-width layout, so a tap anywhere in the row, including the
        // empty space between texts, calls onClick.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
        ) {
            // Each of the three references is bound once with constrainAs below, and the text
            // links refer to the icon and title by these references.
            val (iconReference, titleReference, subtitleReference) = createRefs()

            // A null icon is passed as an empty string rather than as null.
            BdAsyncImage(
                url = guarantLetter.icon.orEmpty(),
                placeholder = MR.images.ic_file_preview_48,
                modifier = Modifier.size(48.dp)
                    .constrainAs(iconReference) {
                        start.linkTo(parent.start)
                        // Together with the bottom link, this places the icon 24.dp below the
                        // row's top.
                        top.linkTo(parent.top, 24.dp)
                        bottom.linkTo(parent.bottom)
                    }
                    .withTestTag(CommonUiIdentifier.Icon)
            )
            BdTextContent(
                content = stringResource(StringRes.guarantLetterTitle),
                modifier = Modifier
                    .constrainAs(titleReference) {
                        start.linkTo(iconReference.end, 16.dp)
                        end.linkTo(parent.end)
                        // The title's top is tied to the icon's top and the subtitle's bottom to
                        // the icon's bottom, so both lines stay within the icon's 48dp height.
                        top.linkTo(iconReference.top)
                        // fillToConstraints sizes the title to the span from 16.dp after the icon
                        // to the parent's end. With maxLines = 1, a long title is cut inside that
                        // span instead of widening the row.
                        width = Dimension.fillToConstraints
                    }.withTestTag(CommonUiIdentifier.TextTitle),
                maxLines = 1,
                style = BdThemeAccessors.typography.titleMedium
            )
            BdTextContent(
                content = stringResource(StringRes.guarantLetterPeriod, guarantLetter.period),
                modifier = Modifier
                    .constrainAs(subtitleReference) {
                        // Starting from the title's start keeps both texts aligned on the same
                        // left edge.
                        start.linkTo(titleReference.start)
                        end.linkTo(parent.end)
                        top.linkTo(titleReference.bottom, 4.dp)
                        bottom.linkTo(iconReference.bottom)
                        width = Dimension.fillToConstraints
                    }.withTestTag(CommonUiIdentifier.TextSubtitle),
                color = BdThemeAccessors.colors.textSecondary,
                maxLines = 1,
                style = BdThemeAccessors.typography.bodySmall
            )
        }
    }
}
