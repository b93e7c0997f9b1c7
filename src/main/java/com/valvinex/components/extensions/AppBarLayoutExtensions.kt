/*
 * Turns an app bar's offset callbacks into a flow of its total scroll range, emitting only when
 * the range changes.
 */
package com.valvinex.components.extensions

import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive

val AppBarLayout.totalRange: Flow<Int> get() = callbackFlow {
    val listener = AppBarLayout.OnOffsetChangedListener { appBarLayout, _ ->
        val totalScrollRange = appBarLayout.totalScrollRange
        if (isActive && !isClosedForSend) {
            trySend(totalScrollRange)
        }
    }
    addOnOffsetChangedListener(listener)
    // Removes the listener once the collector cancels, so the bar keeps no stale callback.
    awaitClose { removeOnOffsetChangedListener(listener) }
}.distinctUntilChanged()
