package com.valvinex.arch.managers.login

import com.valvinex.arch.managers.handlers.EventHandler
import kotlinx.coroutines.flow.StateFlow

/**
 * The login state as properties, so that Kotlin implementations of LoginManager can override them
 * with vals.
 */
interface LoginManagerState {
    val handler: EventHandler

    /**
     * True while a user is logged in.
     */
    val state: StateFlow<Boolean>

    /**
     * The name some callers read state under.
     */
    val isLoggedIn: StateFlow<Boolean>
        get() = state
}
