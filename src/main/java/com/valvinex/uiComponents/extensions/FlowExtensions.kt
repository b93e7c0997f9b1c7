/*
 * Collects a flow while a lifecycle owner is in a given state. The three non-suspending helpers
 * delegate to a project repeatOnLifecycle extension with STARTED, RESUMED or CREATED.
 * observeWithLifecycle instead suspends inside the AndroidX repeatOnLifecycle. The STARTED and
 * CREATED helpers take an optional cancelBlock, called from a finally block.
 */
package com.valvinex.uiComponents.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valvinex.base.extensions.repeatOnLifecycle
import androidx.lifecycle.repeatOnLifecycle as repeatOnLifecycleLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive

fun <T> Flow<T>.collectOnStarted(
    viewLifecycleOwner: LifecycleOwner,
    cancelBlock: (() -> Unit)? = null,
    block: suspend (T) -> Unit
) {
    viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        try {
            this@collectOnStarted.collect { block(it) }
        } finally {
            // cancelBlock runs only when the coroutine is no longer active, as after cancellation;
            // a flow that completes while still active skips it.
            if (!isActive) cancelBlock?.invoke()
        }
    }
}

fun <T> Flow<T>.collectOnResumed(
    viewLifecycleOwner: LifecycleOwner,
    block: suspend (T) -> Unit
) {
    viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
        this@collectOnResumed.collect { block(it) }
    }
}

fun <T> Flow<T>.collectOnCreated(
    viewLifecycleOwner: LifecycleOwner,
    cancelBlock: (() -> Unit)? = null,
    block: suspend CoroutineScope.(T) -> Unit
) {
    viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
        try {
            // Passing this gives block the repeatOnLifecycle coroutine scope as its receiver, so
            // it can launch work tied to that collection.
            this@collectOnCreated.collect { block(this, it) }
        } finally {
            if (!isActive) cancelBlock?.invoke()
        }
    }
}

/**
 * Collects the flow while the owner is at least STARTED; suspends until the owner is destroyed or
 * the calling coroutine is cancelled.
 */
suspend fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    action: suspend (T) -> Unit,
) {
    lifecycleOwner.lifecycle.repeatOnLifecycleLibrary(Lifecycle.State.STARTED) { collect { action(it) } }
}
