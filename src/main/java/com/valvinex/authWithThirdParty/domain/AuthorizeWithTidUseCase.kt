package com.valvinex.authWithThirdParty.domain

import arrow.core.Either
import com.valvinex.AuthTokens

/**
 * Signs in with the third-party ID and gives its tokens.
 */
interface AuthorizeWithTidUseCase {
    sealed interface Error {
        data class Cancelled(val code: String) : Error

        data class Failed(val code: String) : Error
    }

    suspend operator fun invoke(): Either<Error, AuthTokens>
}
