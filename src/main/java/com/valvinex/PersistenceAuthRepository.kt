/*
 * Reads the stored refresh token through PersistenceApi for TokenRefresher2.
 */
package com.valvinex

import arrow.core.Either

class PersistenceAuthRepository(
  private val persistenceApi: PersistenceApi,
) : TokenRefresher2 {

  override suspend fun fetchRefreshToken(): Either<TokenRefresher2.NoRefreshToken, TokenRefresher2.Output> {
    // Every parse failure, whatever its cause, becomes NoRefreshToken.Empty.
    val refreshTokenResult = persistenceApi.parseRefreshToken().mapLeft {
      TokenRefresher2.NoRefreshToken.Empty
    }

    return refreshTokenResult.map { refreshToken: RefreshToken ->
      TokenRefresher2.Output(
        token = refreshToken,
      )
    }
  }
}
