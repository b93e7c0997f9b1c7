/*
 * Runs a suspend block in the owner's lifecycleScope, starting it each time the lifecycle reaches
 * the given state and cancelling it when the lifecycle falls below that state.
 */
package com.valvinex.base.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle as repeatOnLifecycleLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Same as repeatOnLifecycle with RESUMED, handing block straight to the library call.
 */
fun LifecycleOwner.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch { repeatOnLifecycleLibrary(Lifecycle.State.RESUMED, block) }
}

fun LifecycleOwner.repeatOnLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) {
    lifecycleScope.launch {
        repeatOnLifecycleLibrary(state) {
            block()
        }
    }
}
