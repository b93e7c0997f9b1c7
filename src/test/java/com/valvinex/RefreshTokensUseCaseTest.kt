/*
 * Tests RefreshTokensUseCaseImpl against in-memory fakes that share one stored token pair. Saving
 * replaces the pair and both token fetches read it. The remote call is counted and checks the
 * refresh token it receives, and logging out only sets a flag.
 */
package com.valvinex

import app.network.auth.TokenDataNetwork
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.valvinex.testing.AppTestRunner
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The token refresh's rules: who refreshes, what is saved, and which refusal logs out. */
@RunWith(AppTestRunner::class)
class RefreshTokensUseCaseTest {
    /**
     * Each test starts from this pair, so access-1 is what the use case currently holds.
     */
    private var stored = AuthTokens(AccessToken("access-1"), RefreshToken("refresh-1"))
    private var remoteCalls = 0
    private var loggedOut = false

    private fun useCase(remote: Either<AccessTokenStorage.RemoteError, TokenDataNetwork>) = RefreshTokensUseCaseImpl(
        remoteApi = object : AccessTokenStorage {
            // Each remote call must carry the refresh token stored at that moment; a call made
            // with any other refresh token fails the test.
            override suspend fun refreshTokens(token: RefreshToken) = remote.also {
                remoteCalls++
                assertEquals(stored.refreshToken, token)
            }
        },
        saveAuthTokens = object : RefreshTokenStorage {
            override fun save(authTokens: AuthTokens) = Unit.right().also { stored = authTokens }
        },
        getAccessToken = object : TokenProvider {
            override suspend fun fetchToken() = TokenProvider.Output(stored.accessToken).right()
        },
        getRefreshToken = object : TokenRefresher2 {
            override suspend fun fetchRefreshToken() = TokenRefresher2.Output(stored.refreshToken).right()
        },
        logOut = { loggedOut = true },
    )

    @Test
    fun rejectedTokenIsRefreshedAndTheNewPairSaved() = runBlocking {
        // The caller's access-1 matches the stored token, so the use case calls the remote. It
        // returns access-2 and saves access-2 with refresh-2.
        val result = useCase(TokenDataNetwork("access-2", "refresh-2").right())
            .refresh(TokenRefresher.Input("access-1"))

        assertEquals(AccessToken("access-2").right(), result)
        assertEquals(AuthTokens(AccessToken("access-2"), RefreshToken("refresh-2")), stored)
    }

    @Test
    fun callerWithAnOutdatedTokenGetsTheStoredOneWithoutARemoteCall() = runBlocking {
        // access-0 differs from the stored access-1, which means the tokens were already refreshed
        // since the caller read them. The stored token comes back and the remote is never called.
        val result = useCase(TokenDataNetwork("x", "y").right()).refresh(TokenRefresher.Input("access-0"))

        assertEquals(AccessToken("access-1").right(), result)
        assertEquals(0, remoteCalls)
    }

    @Test
    fun refusedRefreshLogsOutAndCancelsTheRequest() = runBlocking {
        // A Server refusal logs out, and refresh then throws rather than returning a failure. On
        // the JVM, coroutine cancellation uses java.util.concurrent.CancellationException, which
        // is why the test checks that type.
        val thrown = runCatching {
            useCase(AccessTokenStorage.RemoteError.Server.left()).refresh(TokenRefresher.Input("access-1"))
        }.exceptionOrNull()

        assertTrue("cancelled: $thrown", thrown is CancellationException)
        assertTrue(loggedOut)
    }

    @Test
    fun otherRemoteFailureKeepsTheSession() = runBlocking {
        // An Unknown remote error maps to Failure.Unknown, with no logout and no change to the
        // stored tokens.
        val result = useCase(AccessTokenStorage.RemoteError.Unknown.left()).refresh(TokenRefresher.Input("access-1"))

        assertEquals(TokenRefresher.Failure.Unknown.left(), result)
        assertFalse(loggedOut)
        assertEquals(AccessToken("access-1"), stored.accessToken)
    }
}
