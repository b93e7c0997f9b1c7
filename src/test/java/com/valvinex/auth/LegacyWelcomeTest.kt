package com.valvinex.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import backend.legacyAuth
import com.valvinex.arch.managers.login.LoginManager
import com.valvinex.arch.managers.login.LoginManagerImpl
import com.valvinex.auth.screens.welcome.LegacyLegacyWelcomeViewModel
import com.valvinex.auth.screens.welcome.WelcomeFragmentArgs
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import json.CallEventSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * J21: the legacy welcome screen given phone, password and lock code (the auth deeplink's
 * arguments) signs in at once, through LegacyLegacyWelcomeViewModel as Koin builds it.
 */
@RunWith(AppTestRunner::class)
class LegacyWelcomeTest {
    private val backend = StandInBackend()

    @Before
    fun setUp() = runBlocking {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        GlobalContext.get().get<LoadEnvironment>().invoke()
        Unit
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun fullCredentialsSignInAtOnce() {
        val koin = GlobalContext.get()
        backend.legacyAuth.fixedSmsCode = LoginManagerImpl.getPinCode()

        koin.get<LegacyLegacyWelcomeViewModel>()
            .applyNavArgs(WelcomeFragmentArgs(backend.user.phone, backend.legacyAuth.password, "1234"))

        assertTrue(AppHarness.runUntil { koin.get<LoginManager>().state.value })
        val access = koin.get<CallEventSource>().parseAccessToken().getOrNull()
        assertTrue(backend.isAccessTokenValid(access?.value))
    }
}
