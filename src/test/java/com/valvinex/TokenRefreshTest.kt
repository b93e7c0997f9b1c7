package com.valvinex

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import arrow.core.getOrElse
import backend.StandInBackend
import com.valvinex.environment.network.RemoteUserApi
import com.valvinex.testing.AppHarness
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.valvinex.testing.AppTestRunner

/** J28: a request with an expired access token is refreshed and retried; a refused refresh logs out. */
@RunWith(AppTestRunner::class)
class TokenRefreshTest {
    private val backend = StandInBackend()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        backend.start()
        AppHarness.useLocalBackend(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() = backend.stop()

    private fun signIn(access: String, refresh: String) {
        koin.get<RefreshTokenStorage>().save(AuthTokens.create(access, refresh).getOrElse { error(it) })
    }

    private fun storedAccessToken(): String? =
        runBlocking { koin.get<TokenProvider>().fetchToken().getOrNull()?.token?.value }

    @Test
    fun expiredAccessTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        val (access, refresh) = backend.issueTokens()
        signIn(access, refresh)
        backend.expireAccessToken(access)

        val user = koin.get<RemoteUserApi>().getUser(backend.link("users/me/"))

        assertTrue("user loaded after refresh: $user", user.isRight())
        assertNotEquals(access, storedAccessToken())
        assertTrue(backend.isAccessTokenValid(storedAccessToken()))
    }

    @Test
    fun refusedRefreshLogsOut() = runBlocking {
        val (access, _) = backend.issueTokens()
        signIn(access, "refresh-token-the-backend-never-issued")
        backend.expireAccessToken(access)

        val result = runCatching { koin.get<RemoteUserApi>().getUser(backend.link("users/me/")) }

        assertTrue("the request does not succeed: $result", result.getOrNull()?.isRight() != true)
        assertEquals(null, storedAccessToken())
    }
}
