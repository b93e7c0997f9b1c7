/*
 * Contract for a suspendable account deletion that returns Unit on success or a sealed error.
 */
package com.valvinex.userProfile.domain

import arrow.core.Either

interface DeleteAccountUseCase {
    suspend operator fun invoke(): Either<DeleteAccountError, Unit>

    sealed interface DeleteAccountError {
        data class Unspecified(val message: String? = null) : DeleteAccountError
    }
}
