/*
 * Exposes a Flow as Compose State that is collected only while the lifecycle is at least STARTED,
 * and holds the initial value until the first emission.
 */
package com.valvinex.uiComponents.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.flow.Flow

@Composable
fun <T> Flow<T>.collectAsStateLifecycleAware(
    initial: T
): State<T> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on the flow and the lifecycle owner keeps one wrapped flow across recompositions, so
    // collection is not restarted.
    return remember(this, lifecycleOwner) {
        flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }.collectAsState(initial = initial)
}
