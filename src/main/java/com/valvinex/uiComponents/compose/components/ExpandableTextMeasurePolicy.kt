/*
 * Lays out one text child and an optional label child inside the incoming constraints. The text
 * sets the height, and the width is always the maximum allowed. The text is placed at the origin,
 * and the label is placed at the right edge so its last baseline lines up with the text's last
 * baseline.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

internal object ExpandableTextMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Requires at least one child; index 0 is always the text.
        val textPlaceable: Placeable = measurables[0].measure(constraints)
        val baseline = textPlaceable[LastBaseline]
        val buttonPlaceable = measurables
            .getOrNull(1)
            ?.measure(constraints)

        // Height comes from the text alone, so the label overlaps the text instead of adding a
        // row.
        return layout(
            width = constraints.maxWidth,
            height = textPlaceable.height,
        ) {
            placeChildren(
                textPlaceable,
                buttonPlaceable,
                baseline,
                constraints.maxWidth,
            )
        }
    }

    // Places the button at the end of the row, baseline-aligned with the text
    private fun Placeable.PlacementScope.placeChildren(
        textPlaceable: Placeable,
        buttonPlaceable: Placeable?,
        textBaseline: Int,
        maxWidth: Int,
    ) {
        textPlaceable.placeRelative(0, 0)
        if (buttonPlaceable != null) {
            // Example: with maxWidth 300, a label 120 wide, a text baseline of 40 and a label
            // baseline of 16, the label goes at x 180 and y 24.
            buttonPlaceable.placeRelative(
                maxWidth - buttonPlaceable.width,
                textBaseline - buttonPlaceable[LastBaseline],
            )
        }
    }
}
