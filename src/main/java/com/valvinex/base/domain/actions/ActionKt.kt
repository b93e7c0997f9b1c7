/*
 * Passes each non-null ToggleAction whose enabled flag is false to a callback, setting enabled to
 * true first so it is handled once. Collection runs either in a given coroutine scope or through
 * the owner's repeatOnLifecycle at STARTED. In both cases an optional cancel callback runs when
 * collection ends by cancellation.
 */
package com.valvinex.base.domain.actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.valvinex.base.extensions.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun Flow<ToggleAction?>.collectActionsInScope(
    scope: CoroutineScope,
    block: (ToggleAction?) -> Unit,
    cancelBlock: (() -> Unit)? = null
) {
    scope.launch {
        try {
            collectActions(block)
        } finally {
            // Only notify when collection ended because the coroutine was cancelled
            if (!isActive) {
                cancelBlock?.invoke()
            }
        }
    }
}

fun Flow<ToggleAction?>.collectActionsInOwner(
    owner: LifecycleOwner,
    cancelBlock: (() -> Unit)? = null,
    block: (ToggleAction?) -> Unit
) {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        try {
            collectActions(block)
        } finally {
            if (!isActive) {
                cancelBlock?.invoke()
            }
        }
    }
}

private suspend fun Flow<ToggleAction?>.collectActions(block: (ToggleAction?) -> Unit) {
    // Actions already enabled are skipped, so an object emitted again after handling does not
    // reach block twice.
    filter { it != null && !it.enabled }.collect {
        // Marking the action before block means block sees it as consumed.
        it?.enabled = true
        block(it)
    }
}
