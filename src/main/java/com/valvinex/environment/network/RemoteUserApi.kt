package com.valvinex.environment.network

import app.offers.User
import arrow.core.Either

/**
 * Loads the signed-in user from the given users/me link.
 */
interface RemoteUserApi {

    sealed interface UserError {
        data class Unspecified(val exception: Throwable) : UserError
    }

    suspend fun getUser(userUrl: String): Either<UserError, User>
}
