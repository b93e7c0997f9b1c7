/*
 * Gives a suspending block a deadline measured in wall time from the call, with the timer starting
 * only once the app is in the foreground. If the timer ends first, the scope is cancelled, the
 * exception is caught and logged, and null is returned.
 */
package com.valvinex.arch.managers.appState

import appstate.PlatformAppStateManager
import com.valvinex.base.domain.appState.AppState
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import logging.Logger2

// On each switch to the foreground, waits for whatever is left of the timeout counted from the call
private suspend fun PlatformAppStateManager.delay(timeout: Duration) {
    val start = Clock.System.now()
    // first() returns as soon as one wait completes; a new Foreground value restarts the wait.
    this.state.filter { it == AppState.Foreground }.mapLatest {
        // With a 10 s timeout and the foreground reached 4 s after the call, this waits 6 s; at 12
        // s, it returns at once.
        val timeLeft = timeout - (Clock.System.now() - start)
        if (timeLeft > Duration.ZERO) {
            delay(timeLeft.inWholeMilliseconds)
        }
    }.first()
}

suspend fun <R> PlatformAppStateManager.withTimeoutOrNull(timeout: Duration, block: suspend CoroutineScope.() -> R) = try {
    coroutineScope {
        val delayJob = launch {
            delay(timeout)
            // Cancelling the whole scope abandons the block
            this@coroutineScope.cancel()
        }
        // coroutineScope waits for its children, so the timer must be cancelled here.
        block().also {
            delayJob.cancel()
        }
    }
} catch (e: CancellationException) {
    null.also {
        Logger2.log("timeout canceled", e)
    }
}
