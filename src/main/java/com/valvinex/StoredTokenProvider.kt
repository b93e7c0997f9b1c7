/*
 * Reads the saved access token through PersistenceApi and maps the result: any parse failure
 * becomes NoToken.Empty, and a success is wrapped in Output.
 */
package com.valvinex

import arrow.core.Either

class StoredTokenProvider(
    private val persistenceApi: PersistenceApi,
) : TokenProvider {
    override suspend fun fetchToken(): Either<TokenProvider.NoToken, TokenProvider.Output> {
        return persistenceApi.parseAccessToken()
            .fold(
                ifLeft = {
                    Either.Left(TokenProvider.NoToken.Empty)
                },
                ifRight = {
                    Either.Right(TokenProvider.Output(it))
                }
            )
    }
}
