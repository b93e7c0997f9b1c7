/*
 * Builds a collapsible toolbar inside a Surface by wrapping each non-null slot in a Box tagged
 * with a layout id and handing them to a CustomToolbarMeasurePolicy, which finds each child by
 * that id. The fraction read from the behavior's state drives both the measure policy and the
 * shadow, and defaults to 1 when there is no behavior. The helpers below give the policy its
 * minimum height, a 20sp size and the interpolation it uses, so the id strings here and in the
 * policy must stay identical.
 */
package com.valvinex.doctor.screens

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Minimum toolbar height, applied as heightIn on the Layout and used by the policy as the floor of
 * the collapsed height.
 */
private val ToolbarHeight = 44.dp
/**
 * A 20sp size that the policy converts to pixels and halves to center the collapsed title
 * vertically.
 */
private val ToolbarColor = 20.sp
/**
 * Default for the spacing parameter, which ends up as the Surface's shadow elevation.
 */
private val ToolbarSpacing = 4.dp

@Composable
fun CustomToolbar(
    modifier: Modifier = Modifier,
    // An icon placed at the start of the toolbar.
    navigationIcon: (@Composable () -> Unit)? = {
        CustomToolbarComposables.navigationIcon()
    },
    // A title shown in the collapsed state
    collapsedTitle: (@Composable () -> Unit)? = null,
    // Bottom content shown in the collapsed state
    collapsedAdditionalContent: (@Composable () -> Unit)? = null,
    // Bottom content that shown when toolbar expanded
    expandedAdditionalContent: (@Composable () -> Unit)? = null,
    // Set specific scroll behavior to collapse and expand
    behavior: CustomToolbarScrollBehavior? = null,
    // Shadow elevation used when the toolbar is fully collapsed
    spacing: Dp = ToolbarSpacing,
) {
    // With no behavior this is 1, so the policy lays out the collapsed arrangement and there is
    // nothing to interpolate.
    val lerpFraction = behavior?.state?.ratio ?: 1.0f

    Surface(
        modifier = modifier,
        shadowElevation = animateDpAsState(
            targetValue = when {
                // A null behavior or state makes the let chain yield null, which is not true, so
                // the elevation stays 0.dp; the shadow appears only when third is at or below zero
                // and the fraction is exactly 1.
                behavior?.state?.third?.let { it <= 0.0f } == true && lerpFraction == 1.0f -> {
                    spacing
                }

                else -> {
                    0.dp
                }
            }
        ).value,
    ) {
        // Keyed on the fraction, so every change of ratio produces a new policy instance, which
        // makes the Layout measure again and move the children.
        val measurePolicy = remember(behavior, lerpFraction) {
            CustomToolbarMeasurePolicy(
                behavior = behavior,
                ratio = lerpFraction
            )
        }
        // Children are emitted in a fixed order, but the policy selects them by layoutId with
        // find, so the order does not affect placement.
        Layout(
            content = {
                if (collapsedTitle != null) {
                    // The graphicsLayer uses unit scale from the top-left origin, so the title
                    // draws at its measured size.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId("collapsedTitle")
                            .graphicsLayer(
                                scaleX = 1.0f,
                                scaleY = 1.0f,
                                transformOrigin = TransformOrigin(0.0f, 0.0f)
                            ),
                        content = {
                            collapsedTitle()
                        }
                    )
                }

                if (collapsedAdditionalContent != null) {
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId("collapsedAdditionalContentId")
                            .graphicsLayer(
                                scaleX = 1.0f,
                                scaleY = 1.0f,
                                transformOrigin = TransformOrigin(0.0f, 0.0f)
                            ),
                        content = {
                            collapsedAdditionalContent()
                        }
                    )
                }

                if (expandedAdditionalContent != null) {
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId("expandedAdditionalContentId")
                            .graphicsLayer(
                                scaleX = 1.0f,
                                scaleY = 1.0f,
                                transformOrigin = TransformOrigin(0.0f, 0.0f)
                            ),
                        content = {
                            expandedAdditionalContent()
                        }
                    )
                }

                if (navigationIcon != null) {
                    // No graphicsLayer here: the policy always places the icon at (0, 0) without
                    // fading it.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .layoutId("navigationIcon"),
                        content = {
                            navigationIcon()
                        }
                    )
                }
            },
            modifier = Modifier.heightIn(min = getToolbarHeight()),
            measurePolicy = measurePolicy
        )
    }
}

/**
 * Read in both the composable and the policy, so one change alters the minimum height and the
 * collapsed-height floor together.
 */
internal fun getToolbarHeight(): Dp = ToolbarHeight

internal fun getToolbarColor(): TextUnit = ToolbarColor

/**
 * Linear interpolation without clamping: lerpFloat(0f, 48f, 0.25f) gives 0 + 0.25 * 48 = 12, and
 * fractions outside 0..1 extrapolate past the ends.
 */
internal fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    return start + fraction * (stop - start)
}
