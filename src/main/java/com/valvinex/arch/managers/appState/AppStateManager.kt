/*
 * Publishes whether the whole process is in the foreground, driven by the process-wide lifecycle
 * observed from construction onward.
 */
package com.valvinex.arch.managers.appState

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appstate.PlatformAppStateManager
import com.valvinex.base.domain.appState.AppState
import kotlinx.coroutines.flow.MutableStateFlow

internal class AppStateManager : PlatformAppStateManager, DefaultLifecycleObserver {
    /**
     * Stays Background until the first onStart arrives.
     */
    private val _state = MutableStateFlow(AppState.Background)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override val state: MutableStateFlow<AppState>
        get() = _state

    /**
     * The process lifecycle starts when its first activity starts and stops shortly after its last
     * activity stops.
     */
    override fun onStart(owner: LifecycleOwner) {
        state.value = AppState.Foreground
    }

    override fun onStop(owner: LifecycleOwner) {
        state.value = AppState.Background
    }
}
