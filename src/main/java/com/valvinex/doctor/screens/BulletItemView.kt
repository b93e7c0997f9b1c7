/*
 * Renders one bulleted list entry: an accent-coloured dot pinned to the top left of a
 * ConstraintLayout, with a title and an optional subtitle beside it. BulletItemView places the two
 * private pieces: ItemIndicator draws the dot and ItemContent stacks the texts.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun BulletItemView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?
) {
    ConstraintLayout(modifier = modifier) {
        // One reference for the dot and one for the text block, each bound once through
        // constrainAs below.
        val (startRef, endRef) = createRefs()

        ItemIndicator(
            modifier = Modifier.constrainAs(startRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                width = Dimension.wrapContent
            }
        )

        // Text block sits to the right of the bullet
        ItemContent(
            modifier = Modifier.constrainAs(endRef) {
                // The text is offset from the parent start, not linked to the dot, so these 40.dp
                // must stay larger than the dot's 8.dp width or the two overlap.
                start.linkTo(parent.start, 40.dp)
                top.linkTo(parent.top, 8.dp)
                end.linkTo(parent.end)
                // The 8.dp top and bottom margins set the vertical gaps, so the texts of stacked
                // rows sit 16.dp apart.
                bottom.linkTo(parent.bottom, 8.dp)
            },
            title = title,
            subtitle = subtitle
        )
    }
}

@Composable
private fun ItemIndicator(modifier: Modifier = Modifier) {
    Box(contentAlignment = Alignment.Center, modifier = modifier) {
        val circleColor = BdTheme.colors.accent
        val circleRadiusPx = 4.dp
        // The canvas is 8.dp square, twice the 4.dp radius, and the 18.dp top padding moves its
        // drawing area that far down from the top of the box.
        Canvas(
            modifier = Modifier
                .size(circleRadiusPx * 2)
                .padding(top = 18.dp),
            onDraw = {
                drawCircle(
                    color = circleColor,
                    radius = size.width / 2,
                )
            }
        )
    }
}

@Composable
private fun ItemContent(modifier: Modifier, title: String, subtitle: String?) {
    // spacedBy puts 4.dp only between children, so a missing subtitle leaves no trailing gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier
    ) {
        BdText(
            text = title,
            style = BdTheme.typography.titleMedium,
            modifier = Modifier.fillMaxWidth().withTestTag(CommonUiIdentifier.TextTitle)
        )

        // A null subtitle leaves the title alone in the column.
        if (subtitle != null) {
            BdText(
                text = subtitle,
                style = BdTheme.typography.bodyMedium,
                color = BdTheme.colors.textSecondary,
                modifier = Modifier.fillMaxWidth().withTestTag(CommonUiIdentifier.TextSubtitle)
            )
        }
    }
}
