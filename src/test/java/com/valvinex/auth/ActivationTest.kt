package com.valvinex.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import backend.legacyAuth
import com.valvinex.ApiResult
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.repository.DataRepository
import com.valvinex.auth.screens.activation.ActivationViewModel
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import verificationservice.VerificationManager

/**
 * J22: activating the account (Valvinex id, passport symbols, phone), confirming it by SMS and
 * setting the password, through ActivationViewModel as Koin builds it, on the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class ActivationTest {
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
    fun activateConfirmBySmsThenSetThePassword() {
        val koin = GlobalContext.get()
        val verification = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
            koin.get<NavigationEventSource>().events.filterIsInstance<NavDirectionsAction>().first().directions.arguments
        }
        val viewModel = koin.get<ActivationViewModel>()
        viewModel.login.value = backend.legacyAuth.valvinexId
        viewModel.code.value = backend.legacyAuth.passportLastSymbols
        viewModel.phone.value = backend.user.phone
        viewModel.activate()
        assertTrue(AppHarness.runUntil { verification.isCompleted })

        val args = verification.getCompleted()
        val repository = koin.get<DataRepository>()
        runBlocking { repository.getProfile(args.getString("smsCodeUrl")!!) }
        val callback = koin.get<VerificationManager>().handlers.getValue(args.getString("handlerId")!!)
        val verified = runBlocking { callback.verify(args.getString("verifyUrl")!!, backend.legacyAuth.lastSmsCode!!) }
        assertTrue("$verified", verified is ApiResult.Success)

        viewModel.password.value = "NewPassw0rd"
        viewModel.repeatPassword.value = "NewPassw0rd"
        viewModel.setPassword(repository.token)
        assertTrue(AppHarness.runUntil { backend.legacyAuth.password == "NewPassw0rd" })
    }
}
