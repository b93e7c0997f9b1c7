/*
 * Draws one row of a vertical timeline: a small dot with a connecting line on the left and a
 * stacked text block to its right. TimelineItemView places both in a ConstraintLayout and ties the
 * indicator's height to its anchors, so the line stretches with the text. The isFirst and isLast
 * flags cut the line and drop the outer margins, so that stacked rows join into one line that
 * starts and ends at the end items' text.
 */
package com.valvinex.doctor.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

@Composable
fun TimelineItemView(
    modifier: Modifier = Modifier,
    period: String?,
    title: String,
    subtitle: String?,
    isFirst: Boolean = false,
    isLast: Boolean = false,
) {
    ConstraintLayout(modifier = modifier) {
        val (indicator, content) = createRefs()
        TimelineItemIndicator(
            modifier = Modifier.constrainAs(indicator) {
                start.linkTo(parent.start)
                // The connector stops at the content edge for the first and last items
                linkTo(
                    top = if (isFirst) content.top else parent.top,
                    bottom = if (isLast) content.bottom else parent.bottom,
                )
                // fillToConstraints stretches the indicator between its top and bottom anchors, so
                // the connector spans the whole row, or only the text at the timeline's ends.
                height = Dimension.fillToConstraints
            },
            isFirst = isFirst,
        )

        TimelineItemContent(
            modifier = Modifier.constrainAs(content) {
                // The 24dp start margin leaves room for the 8dp-wide indicator plus a gap.
                start.linkTo(parent.start, margin = 24.dp)
                // Middle items get 8dp above and below, spacing the rows apart while the line
                // still runs through the margins.
                top.linkTo(parent.top, margin = if (isFirst) 0.dp else 8.dp)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom, margin = if (isLast) 0.dp else 8.dp)
                width = Dimension.fillToConstraints
            },
            dates = period,
            title = title,
            subtitle = subtitle,
        )
    }
}

@Composable
private fun TimelineItemIndicator(
    modifier: Modifier = Modifier,
    isFirst: Boolean = false,
) {
    Box(
        modifier = modifier,
    ) {
        val circleColor = BdTheme.colors.outline
        val circleRadius = 4.dp
        // The canvas is 8dp square, and the top padding pushes the dot's centre 11dp or 19dp down;
        // the extra 8dp matches the content's top margin on non-first items.
        Canvas(
            modifier = Modifier
                .size(circleRadius * 2)
                .padding(
                    top = if (isFirst) 11.dp else 19.dp,
                ),
            onDraw = { drawIndicatorCircle(circleColor) },
        )
        // Start padding of one radius moves the drawing origin to 4dp, so the line at x = 0 sits
        // under the dot's centre.
        Canvas(
            modifier = Modifier
                .fillMaxHeight()
                .width(circleRadius * 2)
                .padding(
                    start = circleRadius,
                ),
            onDraw = { drawConnectorLine(circleColor) },
        )
    }
}

@Composable
private fun TimelineItemContent(
    modifier: Modifier,
    dates: String?,
    title: String,
    subtitle: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // A null date or subtitle skips its row, and spacedBy adds 4dp only between rows that are
        // shown.
        dates?.let { text ->
            BdText(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = BdTheme.typography.bodySmall,
            )
        }
        BdText(
            text = title,
            modifier = Modifier.fillMaxWidth().withTestTag(CommonUiIdentifier.TextTitle),
            style = BdTheme.typography.titleSmall,
        )
        subtitle?.let { text ->
            BdText(
                text = text,
                modifier = Modifier.fillMaxWidth().withTestTag(CommonUiIdentifier.TextSubtitle),
                style = BdTheme.typography.bodySmall,
                color = BdTheme.colors.textSecondary,
            )
        }
    }
}

private fun DrawScope.drawConnectorLine(color: Color) {
    // The stroke width is in pixels, so the line is one pixel wide at any density.
    this.drawLine(
        start = Offset(0f, 0f),
        end = Offset(0f, size.height),
        color = color,
        strokeWidth = 1f,
    )
}

private fun DrawScope.drawIndicatorCircle(color: Color) {
    // Half the 8dp canvas width gives a 4dp radius, centred on the canvas by default.
    this.drawCircle(color = color, radius = size.width / 2)
}
