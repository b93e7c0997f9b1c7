/*
 * Keeps the Melbevex video-call client logged in and connected in step with the app's login state,
 * push notifications and foreground transitions. All wiring happens during construction: SDK logs
 * go to analytics, a notification filter feeds melbevex pushes into a shared flow, and a login
 * listener starts or ends the session. Login, foreground and push triggers all go through
 * runLoginJob, which lets only one login coroutine run at a time. A push also cuts short that
 * coroutine's wait between retries. Logout passes the current push token to client.setToken and
 * disconnects the client if it is connected.
 */
package com.valvinex.features.videoCall.managers

import appstate.PlatformAppStateManager
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.managers.login.LoginListener
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.notifications.NotificationFilter
import com.valvinex.arch.managers.notifications.NotificationState
import com.valvinex.base.domain.Predicate
import com.valvinex.base.domain.appState.AppState
import com.valvinex.base.utils.collect
import com.valvinex.videoCall.analytics.reportVoxDebug
import com.valvinex.videoCall.domain.CallStatusSource
import com.valvinex.videoCall.domain.VideoCallManager
import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.client.LogLevel
import json.DispatchersProvider
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Synchronized
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VoxClientManagerImpl(
    private val client: VideoCallManager,
    private val notificationsManager: NotificationState,
    private val loginManager: LoginManager,
    appStateManager: PlatformAppStateManager,
    private val analytics: AnalyticsFlowTracker,
    private val doLogin: CallStatusSource,
    dispatchersProvider: DispatchersProvider,
    isDevToolsEnabled: Predicate
) : CoroutineScope, VideoCallListener {

    /**
     * The one extra buffer slot lets tryEmit succeed from the non-suspending notification
     * callback. With no collector yet subscribed, an emitted map is simply dropped, because there
     * is no replay.
     */
    private val pushMessages = MutableSharedFlow<Map<String, String>>(extraBufferCapacity = 1)
    private var loginJob: Job? = null
    /**
     * This flow only signals. An emit reaches login only while it is suspended in first(). An emit
     * sent while doLogin is running, or when no job exists, is lost.
     */
    private val loginInterruptFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * SupervisorJob keeps a failing login job or collector from cancelling the scope and the other
     * collectors.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchersProvider.io()

    init {
        Melbevex.setLogListener { level, message ->
            // Do not spam with debug logs, only show err, wrn, and everything when dev tools are enabled
            if (isDevToolsEnabled()
                || level == LogLevel.ERROR
                || level == LogLevel.WARNING
            ) {
                analytics.reportVoxDebug("${level.letter()}:$message")
            }
        }

        // Every message is logged first. The filter returns true only for data with a "melbevex"
        // key, after emitting it; all other messages return false.
        notificationsManager.handler.register(
            notificationTopic,
            NotificationFilter { message ->
                message.data.also {
                    analytics.reportVoxDebug("VoxClientManagerImpl: notificationsManager onMessageReceived $it")
                }.takeIf { it.contains("melbevex") }?.let {
                    pushMessages.tryEmit(it)
                    true
                } ?: false
            },
            null
        )

        loginManager.handler.register(
            loginTopic,
            object : LoginListener {
                override fun onLoggedOut() {
                    analytics.reportVoxDebug("VoxClientManagerImpl: loginManager onLogout")
                    logout()
                }

                override fun onLoggedIn() {
                    analytics.reportVoxDebug("VoxClientManagerImpl: loginManager onLoginSuccess")
                    runLoginJob()
                }
            },
            null
        )


        // Only an explicit false triggers logout at startup; a null state does not.
        if (loginManager.state.value == false) {
            analytics.reportVoxDebug("VoxClientManagerImpl: loginManager.isLoggedIn = false")
            logout()
        }

        notificationsManager.stateFlow
            .filterNotNull()
            .collect(this) { token ->
                analytics.reportVoxDebug("VoxClientManagerImpl: notificationsManager.token collect")
                // Each non-null token becomes the client's session id through toString.
                client.setSessionId(token.toString())
            }

        // Each foreground event attempts a login; runLoginJob ignores it while a job is active.
        appStateManager.state
            .filter { it == AppState.Foreground }
            .collect(this) {
                analytics.reportVoxDebug("VoxClientManagerImpl: appStateManager.appState = foregound")
                runLoginJob()
            }

        // Only the melbevex value is compared. A push that differs in other keys but repeats the
        // same melbevex payload is skipped, and so is never given to setHeaders.
        pushMessages
            .distinctUntilChanged { old, new ->
                // Pushes carrying the same melbevex payload are handled only once
                old["melbevex"] == new["melbevex"]
            }
            .onEach { pushMessage ->
                client.setHeaders(pushMessage)
                analytics.reportVoxDebug("VoxClientManagerImpl: client.handlePushNotification called")
                runLoginJob(now = true)
            }.launchIn(this)
    }

    private suspend fun login() {
        analytics.reportVoxDebug("VoxClientManagerImpl: login")

        val maxReconnectionAttempts = 5
        // Attempts run as 0..4. A failed attempt, including the last one, waits up to 60 s. So
        // five failures keep the job active for about five minutes, and non-urgent triggers are
        // ignored throughout.
        repeat(maxReconnectionAttempts) { attempt ->
            analytics.reportVoxDebug("VoxClientManagerImpl: login: attempt $attempt")
            doLogin()
                .onRight {
                    // Because repeat is inline, this return exits login itself and ends the job on
                    // the first success.
                    return
                }.onLeft { error ->
                    analytics.reportVoxDebug("VoxClientManagerImpl: login: doLogin error $error")
                }

            // The timeout returns null after 60 s, which ends the wait the same way an interrupt
            // does.
            withTimeoutOrNull(60_000L) {
                // Wait up to a minute before the next attempt, unless the delay is interrupted
                loginInterruptFlow.first()
            }
        }
    }

    private fun logout() {
        analytics.reportVoxDebug("VoxClientManagerImpl: logout unregisterFromPushNotifications")

        notificationsManager.stateFlow.value?.let {
            client.setToken(it.toString())
        }

        // Disconnect is called only when the client reports a live connection.
        if (client.isConnected()) {
            analytics.reportVoxDebug("VoxClientManagerImpl: logout: client.disconnect")
            client.disconnect()
        }
    }

    // Only single login job should run
    @Synchronized
    private fun runLoginJob(now: Boolean = false) {
        // @Synchronized makes the check-then-launch step atomic, so concurrent triggers cannot
        // start two jobs.
        analytics.reportVoxDebug("VoxClientManagerImpl: login now = $now")
        if (loginManager.state.value == false) {
            analytics.reportVoxDebug("VoxClientManagerImpl: login: user is not logged in")
            return
        }

        val job = loginJob
        // An active job is never restarted. now=true only signals the pending wait to end early.
        if (job?.isActive == true) {
            if (now) {
                analytics.reportVoxDebug("VoxClientManagerImpl: login: interruptLoginDelay")
                loginInterruptFlow.tryEmit(Unit)
            }
            analytics.reportVoxDebug("VoxClientManagerImpl: login: loginJob is active, return")
            return
        }

        // The job runs in this scope on the io dispatcher, replacing the finished or null previous
        // job.
        loginJob = launch { login() }
    }

    /**
     * Used in the log prefix; for example, a WARNING message becomes "W:message".
     */
    private fun LogLevel.letter() = when (this) {
        LogLevel.VERBOSE -> "V"
        LogLevel.DEBUG -> "D"
        LogLevel.INFO -> "I"
        LogLevel.WARNING -> "W"
        LogLevel.ERROR -> "E"
    }

    companion object {
        private val notificationTopic = VideoCallListener::class.qualifiedName + ".notification"
        private val loginTopic = VideoCallListener::class.qualifiedName + ".login"
    }
}
