/*
 * True while the list can move in either direction; derivedStateOf recomposes callers only when
 * that combined answer flips.
 */
package com.valvinex.uiComponents.compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
fun isScrollable(state: LazyListState): Boolean =
    remember { derivedStateOf { state.canScrollForward || state.canScrollBackward } }.value
