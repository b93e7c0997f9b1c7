/*
 * Suspendable remote call that gives either an AccountDeletionResult or an Unspecified error with
 * an optional message.
 */
package com.valvinex.userProfile.domain

import com.valvinex.userProfile.domain.models.AccountDeletionResult
import arrow.core.Either

interface RemoteApi {
    suspend operator fun invoke(): Either<RemoteApiError, AccountDeletionResult>
    sealed interface RemoteApiError {
        data class Unspecified(val message: String? = null) : RemoteApiError
    }
}
