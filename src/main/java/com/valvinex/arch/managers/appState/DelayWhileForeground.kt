package com.valvinex.arch.managers.appState

import appstate.PlatformAppStateManager
import com.valvinex.base.domain.appState.AppState
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock

/**
 * Waits until [timeout] has passed since the call, checking only while the app is in the
 * foreground: time left over when the app goes to the background is waited out on its return.
 */
suspend fun PlatformAppStateManager.delayWhileForeground(timeout: Duration) {
    val start = Clock.System.now()
    while (true) {
        state.first { it == AppState.Foreground }
        val timeLeft = timeout - (Clock.System.now() - start)
        if (timeLeft <= Duration.ZERO) return
        delay(timeLeft.inWholeMilliseconds)
    }
}
