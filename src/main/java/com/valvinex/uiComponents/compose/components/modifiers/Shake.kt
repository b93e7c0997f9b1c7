/*
 * Moves an element sideways in a damped shake each time the caller sets the shared flag to true.
 * The animated value goes from 0 to 1, then to -1, then back to 0, and is multiplied by distance
 * to give the x offset in dp. When the shake ends, the flag is set back to false so a later true
 * can start it again.
 */
package com.valvinex.uiComponents.compose.components.modifiers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp

fun Modifier.shake(enabled: MutableState<Boolean>, distance: Float): Modifier {
    return composed(inspectorInfo = debugInspectorInfo {
        name = "shake"
        properties["enabled"] = enabled
    }) {
        val animatable = remember { Animatable(0f) }
        LaunchedEffect(enabled.value) {
            if (enabled.value) {
                // The two stiff springs with a damping ratio of 1 swing quickly to each side, and
                // the 0.2 damping on the last spring makes it wobble around 0 before it settles.
                animatable.animateTo(1f, spring(dampingRatio = 1f, stiffness = 10000f))
                animatable.animateTo(-1f, spring(dampingRatio = 1f, stiffness = 10000f))
                animatable.animateTo(0f, spring(dampingRatio = 0.2f, stiffness = 1500f))
                enabled.value = false
            }
        }
        // With a distance of 8, the offset peaks at 8 dp on each side.
        offset(x = (animatable.value * distance).dp)
    }
}
