/*
 * Decides whether the lock screen should show, through a nullable boolean state flow that stays
 * null until the first decision. On construction it registers a login listener that clears the
 * lock on login and logout. It then launches a coroutine that waits for the app-start flow to emit
 * true before it follows app state changes. Going to background while unlocked records a
 * timestamp. Returning to foreground with a session waits for features with an id, then locks only
 * if a PIN is stored and the background time reached the configured delay. lock() and unlock()
 * both attach the activity update listener on this scope, but only unlock() changes the state.
 */
package com.valvinex.lockScreen.managers

import appstate.PlatformAppStateManager
import app.listener.ConnectionListener
import app.model.hasId
import com.valvinex.arch.domain.appStart.AppStartRepositoryFactory
import com.valvinex.arch.managers.login.LoginListener
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.base.domain.appState.AppState
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.featureFlags.domain.FeatureFlags
import datepicker.DateTimeProvider
import json.DispatchersProvider
import json.LocalPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LockScreenManagerImpl(
    private val appStateManager: PlatformAppStateManager,
    private val userResourcesInMemoryApi: EnvironmentCache,
    private val localPrefs: LocalPrefs,
    private val remoteConfig: FeatureFlags,

    dispatchersProvider: DispatchersProvider,
    private val updateActivityUseCase: ConnectionListener,
    private val dateTimeProvider: DateTimeProvider,
    loginManager: LoginManager,
    private val appStartUseCaseFactory: AppStartRepositoryFactory

) : CoroutineScope, LockManager {
    /**
     * With SupervisorJob, a failing child such as the update call does not cancel the coroutine
     * that watches the app state.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.defaultDispatcher()
    private var backgroundTimestamp: ULong = 0u
    private val lockScreenState: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    init {
        loginManager.handler.register(LockScreenKeys.loginTag, object : LoginListener {
            override fun onLoggedIn() {
                stateFlow.value = false
            }

            // A signed-out user has nothing to unlock, as on a foreground without a session.
            override fun onLoggedOut() {
                stateFlow.value = false
            }

        }, this)

        this.launch {
            ensureAppStarted()
            // collectLatest cancels a foreground check still waiting in ensureUserIsValid when a
            // newer state arrives.
            appStateManager.state.collectLatest { state ->
                when {
                    state === AppState.Background &&
                            lockScreenState.value == false -> {
                        // Recorded only while unlocked. A locked or undecided state keeps the
                        // earlier timestamp, so the timeout is still measured from the first time
                        // the app left while unlocked.
                        backgroundTimestamp = dateTimeProvider.now.toEpochMilliseconds().toULong()
                    }

                    state === AppState.Foreground -> {
                        if (!loginManager.isLoggedIn.value) {
                            stateFlow.value = false
                        } else {
                            ensureUserIsValid()
                            // For example, with a 30 s delay, background at 10 000 ms and
                            // foreground at 45 000 ms, the elapsed time is 35 000 ms. That is at
                            // least 30 000 ms, so the screen locks if a PIN is stored.
                            stateFlow.value = (localPrefs.pinCode.isNotEmpty() && isTimeoutExceeded())
                        }
                    }
                }
            }
        }
    }

    private suspend fun ensureAppStarted() {
        appStartUseCaseFactory().startFlow
            .filter { it }
            .first()
    }

    private suspend fun ensureUserIsValid() {
        userResourcesInMemoryApi.featuresFlow.filter {
            it?.hasId ?: false
        }.first()
    }

    // Unsigned comparison of the time spent in background against the configured timeout
    private fun isTimeoutExceeded(): Boolean {
        val elapsedMillis = dateTimeProvider.now.toEpochMilliseconds().toULong() - backgroundTimestamp
        return elapsedMillis >= (remoteConfig.lockEnableDelaySec * 1000).toULong()
    }

    override val stateFlow: MutableStateFlow<Boolean?>
        get() = lockScreenState

    override fun lock() {
        updateActivityUseCase.attach(this)
    }

    override fun unlock() {
        updateActivityUseCase.attach(this)
        stateFlow.value = false
    }

}
