/*
 * Loads the auth environment once per login, but only after the cached user has an id and is
 * active. A login listener registered at construction launches the wait-then-load coroutine in
 * this object's own scope.
 */
package com.valvinex.arch.managers.bootloader

import app.model.hasId
import app.model.isActive
import com.valvinex.arch.managers.login.LoginListener
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.EnvironmentConfig
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class BootloaderManagerImpl(
    private val loadAuthEnvironmentUseCase: EnvironmentConfig,
    private val userResourcesInMemoryApi: EnvironmentCache,
    loginManager: LoginManager,
    dispatchersProvider: DispatchersProvider
) : BootloaderTask,
     CoroutineScope
{
    // SupervisorJob keeps one failed load from cancelling the scope, so later logins can still
    // launch work on the io dispatcher.
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    companion object {
        private const val LOGIN_KEY = "javaClass.login"
    }

    init {
        loginManager.handler.register(LOGIN_KEY, object : LoginListener {
            override fun onLoggedIn() {
                // Each login launches a new coroutine. first() suspends until a match, so a null
                // or inactive user keeps it waiting, and collection stops after the first match.
                launch {
                    // Wait for a user with an id who is active before loading the auth environment
                    userResourcesInMemoryApi.featuresFlow.filter { user ->
                        user?.let { user.hasId && user.isActive } == true
                    }.first()
                    // Runs once per launched coroutine, only after the wait above returns.
                    loadAuthEnvironmentUseCase()
                }
            }
        }, null)
    }
}
