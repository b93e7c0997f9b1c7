/*
 * Lets a toolbar collapse and expand with nested scrolling by moving state.second by the scroll
 * deltas, then snapping it after a fling. onPreScroll lets upward drags move the toolbar before
 * the content does, and onPostScroll passes downward leftovers to it while adding the content's
 * scrolled distance to state.third. onPostFling runs flingToolbar and then settleToolbar only
 * while the toolbar is partly shown, and all of them share the one FloatTripleState.
 */
package com.valvinex.doctor.screens

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

class CustomToolbarScrollBehavior(
    val state: FloatTripleState,
    val flingSpec: DecayAnimationSpec<Float>?,
) {
    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            val offset = available.y
            // Downward scroll is left to the content first
            if (offset > 0f) {
                return Offset.Zero
            }
            // Comparing before and after tells whether the state took any of the delta; if it took
            // none, the content gets the whole scroll.
            val previousValue = state.second
            state.second += offset
            return if (previousValue == state.second) {
                Offset.Zero
            } else {
                available.copy(x = 0f)
            }
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            state.third += consumed.y
            return if ((available.y < 0f || consumed.y < 0f)) {
                // The reply is the change state.second actually took, which can be smaller than
                // the delta passed in.
                val prevValue = state.second
                state.second += consumed.y
                Offset(0f, state.second - prevValue)
            } else {
                // When the content could not move and a downward delta is left, the running total
                // in state.third is reset to zero.
                if (consumed.y == 0f && available.y > 0f) {
                    state.third = 0f
                }
                if (available.y > 0f) {
                    val prevValue = state.second
                    state.second += available.y
                    Offset(0f, state.second - prevValue)
                } else {
                    Offset.Zero
                }
            }
        }

        override suspend fun onPostFling(
            consumed: Velocity,
            available: Velocity,
        ): Velocity {
            val superConsumed = super.onPostFling(consumed, available)
            // The fling and snap run only for ratio strictly between 0.01 and 1, and they run in
            // that order; the reply is the parent's velocity plus what flingToolbar reports.
            return if (state.ratio > 0.01f && state.ratio < 1f) {
                var velocity = superConsumed
                velocity += flingToolbar(state, available.y, flingSpec)
                settleToolbar(state)
                return velocity
            } else {
                superConsumed
            }
        }

    }
}

@Composable
fun rememberToolbarScrollBehavior(): CustomToolbarScrollBehavior {
    return CustomToolbarScrollBehavior(
        state = rememberToolbarScrollState(-Float.MAX_VALUE),
        flingSpec = rememberSplineBasedDecay(),
    )
}

// Snaps a partially collapsed toolbar to whichever end is closer
private suspend fun settleToolbar(state: FloatTripleState) {
    if (state.second < 0f && state.second > state.first) {
        // Springs at stiffness 400 to 0 when ratio is below 0.5 and to state.first otherwise,
        // writing each frame back into state.second.
        AnimationState(initialValue = state.second)
            .animateTo(
                targetValue = if (state.ratio < 0.5f) 0f else state.first,
                animationSpec = spring(stiffness = 400f),
            ) {
                state.second = value
            }
    }
}

private suspend fun flingToolbar(
    state: FloatTripleState,
    velocity: Float,
    flingSpec: DecayAnimationSpec<Float>?,
): Velocity {
    var remVelocity = velocity

    // The decay starts at 0 with the leftover velocity, and each frame moves state.second by the
    // step since the last frame; a step of 10 that moves it by 10 keeps going, while one that
    // moves it by only 4 cancels the decay.
    if (flingSpec != null && abs(remVelocity) > 1f) {
        var lastValue = 0f
        AnimationState(
            initialValue = 0f,
            initialVelocity = remVelocity,
        )
            .animateDecay(flingSpec) {
                val delta = value - lastValue
                val toolbarScrollDistance = state.second
                state.second = toolbarScrollDistance + delta
                val consumed = abs(toolbarScrollDistance - state.second)
                lastValue = value
                remVelocity = this.velocity

                // Stop once the toolbar can no longer take the whole delta
                if (abs(delta - consumed) > 0.5f) {
                    cancelAnimation()
                }
            }
    }
    // Returns the velocity left when the decay stopped or ended as the y part; with no spec or a
    // speed of at most 1, the input velocity comes back unchanged.
    return Velocity(0f, remVelocity)
}
