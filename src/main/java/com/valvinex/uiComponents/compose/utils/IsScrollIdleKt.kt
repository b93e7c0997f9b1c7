/*
 * Reports idle when the list cannot scroll at all or no scroll is in progress; the derived state
 * is rebuilt whenever scrollability changes.
 */
package com.valvinex.uiComponents.compose.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
fun isScrollIdle(state: LazyListState): Boolean {
    val isScrollable = isScrollable(state)

    return remember(isScrollable) {
        derivedStateOf {
            !isScrollable || !state.isScrollInProgress
        }
    }.value
}
