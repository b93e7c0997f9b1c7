package com.valvinex.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.auth.TokenDataNetwork
import arrow.core.Either
import auth.network.models.SmsCodeResponseNetwork
import backend.StandInBackend
import backend.legacyAuth
import com.valvinex.ApiResult
import com.valvinex.DataResponse
import com.valvinex.arch.api.auth.LoginData
import com.valvinex.arch.repository.DataRepository
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * J20's data path: the legacy login (session, phone and password, SMS code) through the app's
 * DataRepository as Koin builds it, against the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class LegacyLoginTest {
    private val backend = StandInBackend()
    private lateinit var repository: DataRepository

    @Before
    fun setUp() = runBlocking {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
        GlobalContext.get().get<LoadEnvironment>().invoke()
        repository = GlobalContext.get().get()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun phoneAndPasswordThenSmsCodeSignIn() = runBlocking {
        val wrong = repository.updateProfile(backend.user.phone, "not-the-password") {}
        assertEquals("Неверный телефон или пароль", (wrong as ApiResult.Error).message)

        val login = repository.updateProfile(backend.user.phone, backend.legacyAuth.password) {}
            as ApiResult.Success<DataResponse<LoginData>>
        val sms = repository.getProfile(login.data.data.smscodeUrl) as Either.Right<SmsCodeResponseNetwork>
        assertEquals(60L, sms.value.data?.retry_after)

        var tokens: TokenDataNetwork? = null
        val bad = repository.update(login.data.data.verifyUrl, "000000") { tokens = it }
        assertTrue(bad is ApiResult.Error && tokens == null)
        val verified = repository.update(login.data.data.verifyUrl, backend.legacyAuth.lastSmsCode!!) { tokens = it }
        assertTrue(verified is ApiResult.Success)
        assertTrue(backend.isAccessTokenValid(tokens!!.access))
    }
}
