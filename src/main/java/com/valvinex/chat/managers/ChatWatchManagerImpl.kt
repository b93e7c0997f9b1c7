/*
 * Runs a polling loop that calls clear() on every registered handler every eight seconds, but only
 * while the app is in the foreground, the user is logged in and the handler flow reports true. The
 * three flows are combined into one boolean and repeated values are dropped. collectLatest cancels
 * the running loop and starts a new one each time that boolean changes. Handlers arrive through
 * sendEvent and are kept in the delegated HandlerManagerImpl, which also supplies the handler
 * flow.
 */
package com.valvinex.chat.managers

import logging.Logger2
import appstate.PlatformAppStateManager as AppStateManager
import com.valvinex.arch.managers.handlers.EventHandler
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.base.domain.appState.AppState
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChatWatchManagerImpl(
    private val loginManager: LoginManager,
    private val appStateManager: AppStateManager,
    dispatchersProvider: DispatchersProvider,
    private val handlers: HandlerManagerImpl = HandlerManagerImpl()
) : ChatEventHandler, EventHandler by handlers, CoroutineScope {

    /**
     * Holds the latest combined watch decision and is written only by setWatching.
     */
    private var watching: Boolean = false

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the whole scope, and the
     * work runs on the default dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.defaultDispatcher()

    init {
        launch {
            combine(
                appStateManager.state,
                loginManager.state.onEach {
                    Logger2.log("isLoggedIn = ${it.toString()}")
                },
                getHandlerFlow(),
                transform = { state, isLoggedIn, count ->
                    state == AppState.Foreground && isLoggedIn && count
                })
                .distinctUntilChanged()
                // collectLatest cancels the polling loop as soon as the watch state changes
                .collectLatest { shouldWatch ->
                    setWatching(shouldWatch)
                    while (shouldWatch) {
                        // Each stored handler is cast to ChatCleanable, which matches the type
                        // enforced when handlers are registered.
                        handlers.forEach {
                            (it as ChatCleanable).clear()
                        }
                        delay(TimeUnit.SECONDS.toMillis(8))
                    }
                }
        }
    }

    /**
     * A handler that is not a ChatCleanable fails the cast with a ClassCastException and is never
     * stored.
     */
    override fun sendEvent(handlerId: String, handler: Any, scope: CoroutineScope?) {
        registerHandler(handlerId, handler as ChatCleanable, scope)
    }

    fun getHandlerFlow() = handlers.state

    fun registerHandler(handlerId: String, handler: ChatCleanable, scope: CoroutineScope?) {
        handlers.sendEvent(handlerId, handler, scope)
    }

    fun setWatching(value: Boolean) {
        watching = value
    }
}
