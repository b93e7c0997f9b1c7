/*
 * Refreshes the session's access token under one lock shared by all instances. It reads the stored
 * access and refresh tokens, returns the stored access token when the caller's token is already
 * out of date, and otherwise asks the remote API for a new pair, saves it and returns the new
 * access token. Each failure becomes a private RefreshError. A missing token, a rejected refresh
 * or a failed save logs out and throws CancellationException; any other error returns
 * Failure.Unknown.
 */
package com.valvinex

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger2
import java.util.concurrent.CancellationException

class RefreshTokensUseCaseImpl(
    private val remoteApi: AccessTokenStorage,
    private val saveAuthTokens: RefreshTokenStorage,
    private val getAccessToken: TokenProvider,
    private val getRefreshToken: TokenRefresher2,
    private val logOut: Action2,
) : TokenRefresher {

    override suspend fun refresh(input: TokenRefresher.Input): Either<TokenRefresher.Failure, AccessToken> {
        // Holding the lock across both the check and the remote call means a caller that waited
        // can see the token pair the previous holder saved and skip a second refresh.
        refreshMutex.withLock {
            val result = refreshTokens(input.oldAccessToken)
            return when (result) {
                is Either.Right -> Either.Right(result.value)
                is Either.Left -> {
                    // This call throws for every error except ServerError, so only ServerError
                    // reaches the Left below.
                    handleRefreshError(result.value)
                    Either.Left(TokenRefresher.Failure.Unknown)
                }
            }
        }
    }

    private suspend fun refreshTokens(accessToken: String?): Either<RefreshError, AccessToken> {
        val localTokens: AuthTokens = getTokens().getOrElse { return Either.Left(it) }
        val isMatch = matchesAccessToken(accessToken, localTokens.accessToken)
        // For example, if the caller passes "a1" and "a2" is stored, a refresh already happened,
        // so "a2" is returned with no remote call.
        if (!isMatch) return Either.Right(localTokens.accessToken)
        // Only Server (a 401) leads to logout; any other remote error stays a recoverable ServerError.
        val refreshed = remoteApi.refreshTokens(localTokens.refreshToken).getOrElse { result ->
            val error =
                if (result == AccessTokenStorage.RemoteError.Server) RefreshError.Unauthorized else RefreshError.ServerError
            return Either.Left(error)
        }.let { AuthTokens.create(it.access, it.refresh) }.getOrElse { return Either.Left(RefreshError.ServerError) }
        saveAuthTokens.save(refreshed).getOrElse { return Either.Left(RefreshError.SaveFailed) }
        return Either.Right(refreshed.accessToken)
    }

    private suspend fun getTokens(): Either<RefreshError, AuthTokens> =
        either {
            // Binding stops at the first Left, so when the access token is missing the refresh
            // token is never fetched.
            val aToken = getAccessToken.fetchToken()
                .map { it.token }
                .mapLeft { RefreshError.MissingToken }
                .bind()
            val rToken = getRefreshToken.fetchRefreshToken()
                .map { it.token }
                .mapLeft { RefreshError.MissingToken }
                .bind()
            AuthTokens(aToken, rToken)
        }

    // A missing token, or one equal to the stored access token, means the stored tokens need refreshing.
    private fun matchesAccessToken(matchToken: String?, actual: AccessToken) =
        matchToken == null || matchToken.isEmpty() || matchToken == actual.value

    private fun handleRefreshError(error: RefreshError) {
        when (error) {
            RefreshError.MissingToken,
            RefreshError.Unauthorized,
            RefreshError.SaveFailed,
                -> {
                logOut()
                logger.log("onError throw cancel exception")
                // Cancelling the caller replaces a Failure result; withLock still releases the
                // mutex as the exception passes out.
                throw CancellationException("logout invoked")
            }

            RefreshError.ServerError -> return
        }
    }

    private sealed interface RefreshError {
        object Unauthorized : RefreshError
        object ServerError : RefreshError
        object SaveFailed : RefreshError
        object MissingToken : RefreshError
    }

    companion object {
        // Shared by all instances so that only one refresh runs at a time.
        private val refreshMutex = Mutex()

        private val logger = Logger2.withTag("RefreshTokensUseCaseImpl")
    }

}
