/*
 * Measures and places the toolbar's children, chosen by layout id, so that a fixed fraction moves
 * the layout between an expanded arrangement at 0 and a collapsed one at 1. It first measures
 * every child, then derives the collapsed height and, when there is both an expanded and a
 * collapsed piece, interpolates the layout height and the position of the expanded piece. During
 * measurement it also writes a value derived from the expanded content into the behavior's state.
 * Placement then either slides the single expanded piece or cross-fades the expanded and collapsed
 * pieces, depending on whether their widths match.
 */
package com.valvinex.doctor.screens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints

import kotlin.math.roundToInt

/**
 * Holds the fraction as a constructor value, so the composable creates a new instance for each
 * fraction rather than mutating this one.
 */
internal class CustomToolbarMeasurePolicy(
    private val behavior: CustomToolbarScrollBehavior?,
    private val ratio: Float,
) : MeasurePolicy {
    @Suppress("LongMethod")
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Only minWidth is relaxed, so the icon keeps the parent's height limits and can be as
        // narrow as its content.
        val navIconPlaceable = measurables.find { it.layoutId == "navigationIcon" }?.measure(
            constraints = constraints.copy(minWidth = 0)
        )
        val expandedTitlePlaceable = measurables.find { it.layoutId == "expandedTitle" }
            ?.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = constraints.maxWidth,
                    minHeight = 0
                )
            )
        val expandedBottomPlaceable =
            measurables.find { it.layoutId == "expandedAdditionalContentId" }?.measure(
                constraints = constraints
            )
        // Despite its name, this is the icon's width, which is used as the collapsed title's x
        // position and as the final horizontal offset.
        val navIconHeightRaw = (navIconPlaceable?.width?.toFloat() ?: 0.0f)
        // The width left for the collapsed title beside the icon; a 360px-wide bar with a 48px
        // icon leaves 312px.
        val nivIconHeight = constraints.maxWidth - navIconHeightRaw
        val collapsedTitlePlaceableOne =
            measurables.find { it.layoutId == "collapsedTitle" }?.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = nivIconHeight.roundToInt(),
                    minHeight = 0
                )
            )
        val collapsedBottomPlaceableOne =
            measurables.find { it.layoutId == "collapsedAdditionalContentId" }
                ?.measure(
                    constraints.copy(
                        minWidth = 0,
                        maxWidth = constraints.maxWidth - 1,
                        minHeight = 0
                    )
                )
        // Collapsed height is the icon height plus the collapsed bottom content, but never less
        // than the toolbar height: at density 2, a 96px icon plus 40px content gives 136, which
        // beats 88.
        val toolbarCollapsedHeight = maxOf(
            (collapsedBottomPlaceableOne?.height?.toFloat() ?: 0.0f) + (navIconPlaceable?.height ?: 0),
            getToolbarHeight().toPx()
        )
        var layoutHeightRaw = toolbarCollapsedHeight
        // The expanded bottom content takes priority over an expanded title, and the collapsed
        // bottom content over the collapsed title.
        val switchBottomToFirstIndexed = expandedBottomPlaceable ?: expandedTitlePlaceable
        val collapsedBottomPlaceable = collapsedBottomPlaceableOne ?: collapsedTitlePlaceableOne

        var boxXOffset = 0
        var boxYOffset = 0
        if (switchBottomToFirstIndexed != null && collapsedBottomPlaceable != null) {
            val switchBottomToFirstIndexedHeight =
                switchBottomToFirstIndexed.height.toFloat()
            // Runs on every measure pass, so the behavior's state tracks the current expanded
            // content height, negated.
            behavior?.state?.setFirst(-switchBottomToFirstIndexedHeight)
            val switchBottomToFirst: Float =
                switchBottomToFirstIndexedHeight +
                        getToolbarHeight().toPx()
            // This subtracts the height that was just added, so the value equals the toolbar
            // height in pixels.
            val centerOfBigBlock: Float =
                switchBottomToFirst - (switchBottomToFirstIndexed.height)
            // The integer division happens before the subtraction: at density 2, 20sp is 40px and
            // half is 20, so an 88px collapsed height gives 44 - 20 = 24.
            val centerOfSmallBlock: Float =
                layoutHeightRaw / 2 - (getToolbarColor().toPx().roundToInt() / 2)
            // At ratio 0 the layout is the full expanded height; at ratio 1 it is the collapsed
            // height. For example, 288 and 136 at 0.5 give 212.
            layoutHeightRaw = lerpFloat(
                switchBottomToFirst,
                layoutHeightRaw,
                ratio
            )
            boxXOffset = lerpFloat(
                0.0f,
                navIconHeightRaw,
                ratio
            ).roundToInt()

            boxYOffset = lerpFloat(
                centerOfBigBlock,
                centerOfSmallBlock,
                ratio
            ).roundToInt()
        } else {
            // Without both pieces the offsets stay 0, and the height stays at the collapsed value.
            behavior?.state?.setFirst(-1.0f)
        }
        // When both pieces are null, the widths compare as null == null and count as the same
        // size; the placement calls below then place nothing.
        val isSameSize = switchBottomToFirstIndexed?.width == collapsedBottomPlaceable?.width
        return layout(
            constraints.maxWidth,
            layoutHeightRaw.roundToInt()
        ) {
            navIconPlaceable?.placeRelative(0, 0)
            // With equal widths, only the expanded piece is placed, and it slides from (0, toolbar
            // height) to beside the icon. The collapsed pieces are not placed.
            if (isSameSize) {
                switchBottomToFirstIndexed?.placeRelative(boxXOffset, boxYOffset)
            } else {
                // Otherwise the pieces cross-fade: the expanded piece stays at x 0 and fades out
                // as the ratio rises, while the collapsed pieces fade in at fixed spots.
                switchBottomToFirstIndexed?.placeRelativeWithLayer(
                    x = 0,
                    y = boxYOffset,
                    zIndex = 0.0f
                ) {
                    alpha = 1 - ratio
                }

                collapsedTitlePlaceableOne?.placeRelativeWithLayer(
                    x = navIconHeightRaw.roundToInt(),
                    y = (toolbarCollapsedHeight / 2 - (getToolbarColor().toPx().roundToInt() / 2)).roundToInt(),
                    zIndex = 0.0f
                ) {
                    alpha = ratio
                }

                // Anchored to the current layout bottom, so it moves up with the height as the
                // toolbar collapses.
                collapsedBottomPlaceableOne?.placeRelativeWithLayer(
                    x = 0,
                    y = layoutHeightRaw.roundToInt() - (collapsedBottomPlaceableOne.height),
                    zIndex = 0.0f
                ) {
                    alpha = ratio
                }
            }
        }
    }
}
