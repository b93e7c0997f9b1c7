package com.valvinex

import com.valvinex.Outcome

class StoredTokenProvider(
    private val persistenceApi: PersistenceApi,
) : TokenProvider {
    override suspend fun fetchToken(): Outcome<TokenProvider.Output, TokenProvider.NoToken> {
        // Every load failure, whatever its cause, becomes NoToken.Empty. Callers cannot tell a
        // missing token from a read error.
        return persistenceApi.load()
            .fold(
                onFailure = {
                    Outcome.Failure(TokenProvider.NoToken.Empty)
                },
                onSuccess = {
                    Outcome.Success(TokenProvider.Output(it))
                }
            )
    }
}
