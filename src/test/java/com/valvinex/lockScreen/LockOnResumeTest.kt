/*
 * Tests LockScreenManagerImpl's lock-on-resume rule as plain JVM code. Each collaborator is a
 * java.lang.reflect.Proxy that answers calls by method name, and the manager's coroutines are
 * queued and run only when drain() is called. resumeAt and leaveAt first set the clock, then the
 * app state, then drain, so the manager sees the new time when it reacts. stateFlow holds true
 * when locked and false when unlocked.
 */
package com.valvinex.lockScreen

import app.listener.ConnectionListener
import app.offers.User
import appstate.PlatformAppStateManager
import com.valvinex.arch.domain.appStart.AppStartRepository
import com.valvinex.arch.domain.appStart.AppStartRepositoryFactory
import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import com.valvinex.arch.managers.login.LoginListener
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.base.domain.appState.AppState
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.lockScreen.managers.LockScreenManagerImpl
import datepicker.DateTimeProvider
import java.lang.reflect.Proxy
import json.DispatchersProvider
import json.LocalPrefs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant
import kotlin.coroutines.CoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test

/** The lock's rule: on return to the foreground the app locks when a PIN is set and the lock delay has passed. */
class LockOnResumeTest {
    /**
     * Starts in Background so the first resumeAt is a real switch to Foreground.
     */
    private val appState = MutableStateFlow(AppState.Background)
    private val loggedIn = MutableStateFlow(true)
    private val loginHandler = HandlerManagerImpl()
    /**
     * Read through a lambda on each call, so a later change, such as clearing it, reaches the
     * manager.
     */
    private var pin = "stored-pin"
    /**
     * Milliseconds after T0, which getNow returns.
     */
    private var nowMillis = 0L

    // The manager's coroutines run on the test thread, whenever drain() is called.
    private val queue = ArrayDeque<Runnable>()
    /**
     * Nothing runs at dispatch time; blocks queue until drain().
     */
    private val dispatcher = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            queue.add(block)
        }
    }

    private fun drain() {
        // Blocks queued while draining also run, since the loop checks the queue again each time.
        while (queue.isNotEmpty()) queue.removeFirst().run()
    }

    /**
     * Properties initialize in declaration order, so the queue and dispatcher exist before the
     * manager is built with them.
     */
    private val manager = LockScreenManagerImpl(
        appStateManager = fake<PlatformAppStateManager>("getState" to appState),
        userResourcesInMemoryApi = fake<EnvironmentCache>(
            "getFeaturesFlow" to MutableStateFlow(User("u", "Anna", null, null, "users/me/", null, null, null)),
        ),
        localPrefs = fake<LocalPrefs>("getPinCode" to { pin }),
        remoteConfig = fake<FeatureFlags>("getLockEnableDelaySec" to 60L),
        dispatchersProvider = fake<DispatchersProvider>("defaultDispatcher" to dispatcher),
        updateActivityUseCase = ConnectionListener { },
        dateTimeProvider = fake<DateTimeProvider>("getNow" to { Instant.fromEpochMilliseconds(nowMillis) }),
        loginManager = fake<LoginManager>("getHandler" to loginHandler, "getState" to loggedIn, "isLoggedIn" to loggedIn),
        appStartUseCaseFactory = AppStartRepositoryFactory { fake<AppStartRepository>("getStartFlow" to MutableStateFlow(true)) },
    )

    init {
        // Runs what the manager started when it was built, so it is already collecting before any
        // test changes state.
        drain()
    }

    /**
     * Returns the lock state after the manager has handled the resume.
     */
    private fun resumeAt(millis: Long): Boolean? {
        nowMillis = T0 + millis
        appState.value = AppState.Foreground
        drain()
        return manager.stateFlow.value
    }

    private fun leaveAt(millis: Long) {
        nowMillis = T0 + millis
        appState.value = AppState.Background
        drain()
    }

    @Test
    fun locksOnlyAfterTheDelayAndOnlyWithAPin() {
        assertEquals(true, resumeAt(5_000)) // the first start with a PIN: never unlocked before
        manager.unlock()
        drain()
        assertEquals(false, manager.stateFlow.value)

        leaveAt(10_000)
        // Away 59 999 ms, one short of the 60 000 delay, so it stays unlocked.
        assertEquals(false, resumeAt(69_999))
        leaveAt(70_000)
        // Away exactly 60 000 ms, which is enough to lock.
        assertEquals(true, resumeAt(130_000))

        manager.unlock()
        drain()
        leaveAt(200_000)
        pin = ""
        // Away 200 000 ms, but with no PIN set it doesn't lock.
        assertEquals(false, resumeAt(400_000))
    }

    @Test
    fun signingOutOrInLeavesNothingLocked() {
        assertEquals(true, resumeAt(5_000))
        // Calls every listener registered on the login handler, including the one the manager
        // added when it was built, as on sign-out.
        loginHandler.forEach { (it as LoginListener).onLoggedOut() }
        drain()
        assertEquals(false, manager.stateFlow.value)

        leaveAt(10_000)
        loggedIn.value = false
        // Signed out, even a 490 000 ms absence doesn't lock.
        assertEquals(false, resumeAt(500_000))
    }

    private companion object {
        const val T0 = 1_700_000_000_000L // times below are milliseconds after this moment
    }

    /**
     * Keys are JVM method names, so a Kotlin property such as state is answered under "getState".
     * A Function0 value is called on each call, and any other value is returned as is. Any method
     * not in the map throws, including equals, hashCode and toString on the proxy.
     */
    private inline fun <reified T> fake(vararg answers: Pair<String, Any?>): T {
        val map = mapOf(*answers)
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name !in map) error("unexpected call ${method.name}")
            map[method.name].let { if (it is Function0<*>) it() else it }
        } as T
    }
}
