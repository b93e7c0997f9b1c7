/*
 * Exposes window-centering as a composed Modifier, giving each use its own state.
 */
package com.valvinex.uiComponents.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.centerVerticallyInWindow(): Modifier = composed(factory = CenterVerticallyInWindowModifier)
