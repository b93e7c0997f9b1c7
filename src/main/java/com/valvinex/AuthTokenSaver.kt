/*
 * Stores an AuthTokens pair through PersistenceApi, mapping any persistence error to
 * SaveError.Unknown.
 */
package com.valvinex

import arrow.core.Either
import arrow.core.raise.either
import com.valvinex.RefreshTokenStorage.SaveError

public class AuthTokenSaver(
    private val persistenceApi: PersistenceApi,
) : RefreshTokenStorage {
    
    override fun save(authTokens: AuthTokens): Either<SaveError, Unit> = either {
        // bind stops on the first failure, so a failed access token save skips the refresh token.
        persistenceApi.saveAccessToken(authTokens.accessToken).mapLeft { SaveError.Unknown }.bind()
        persistenceApi.saveRefreshToken(authTokens.refreshToken).mapLeft { SaveError.Unknown }.bind()
    }
}
