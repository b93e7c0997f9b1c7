/*
 * Wraps a click handler so a burst of clicks runs it once, 300 ms after the last click.
 */
package com.valvinex.uiComponents.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

@Composable
fun onClickDebounced(
    onClick: () -> Unit
): () -> Unit {
    // A one-slot buffer with DROP_OLDEST means tryEmit never fails, and a newer click replaces a
    // pending one.
    val debounceState = remember {
        MutableSharedFlow<() -> Unit>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    // Keyed on true, so the collector starts once and lives as long as the composition.
    LaunchedEffect(true) {
        debounceState.debounce(300L).collect { it() }
    }

    // A new lambda is made only when onClick changes.
    return remember(debounceState, onClick) { { emitClick(debounceState, onClick) } }
}

private fun emitClick(debounceState: MutableSharedFlow<() -> Unit>, onClick: () -> Unit) {
    debounceState.tryEmit(onClick)
}
