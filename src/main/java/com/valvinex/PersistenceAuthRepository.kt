package com.valvinex

import app.functional.Either

class PersistenceAuthRepository(
  private val persistenceApi: PersistenceApi,
) : AuthRepository {

  override suspend fun fetchRefreshToken(): Either<AuthRepository.Error, AuthRepository.Output> {
    // Any storage failure becomes NoRefreshToken and its original cause is dropped.
    val refreshTokenResult = persistenceApi.getRefreshToken().mapLeft {
      AuthRepository.Error.NoRefreshToken
    }

    return refreshTokenResult.map { refreshToken: RefreshToken ->
      AuthRepository.Output(
        refreshToken = refreshToken,
      )
    }
  }
}
