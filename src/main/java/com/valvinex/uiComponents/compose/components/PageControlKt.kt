/*
 * Draws a row of page-indicator dots, one per page. Each dot is an 8dp accent-coloured circle, and
 * its alpha animates between 0.3 and 1 when its selection changes. PageControl marks only the dot
 * whose index equals selectedIndex as selected.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.theme.BdTheme

@Composable
private fun DotItem(
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // Changing selected starts an animation from the current alpha to the new target rather than a
    // jump.
    val alpha by animateFloatAsState(if (selected) 1.0f else 0.3f, label = "dotAnimation")
    val color = BdTheme.colors.accent
    // drawCircle with no radius fills the smaller side of the 8dp box, centred in it.
    Canvas(modifier = modifier.size(8.dp).alpha(alpha)) {
        drawCircle(color = color)
    }
}

@Composable
fun PageControl(
    selectedIndex: Int,
    count: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // With count = 3 and selectedIndex = 1, the alphas are 0.3, 1, 0.3. A selectedIndex
        // outside 0 until count selects no dot, and a count of zero or less draws nothing.
        repeat(count) { index ->
            DotItem(selected = index == selectedIndex)
        }
    }
}
