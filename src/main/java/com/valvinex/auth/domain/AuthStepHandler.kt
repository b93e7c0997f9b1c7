/*
 * Declares a suspending handler for a url and a code, where Right(Unit) means success and Left
 * carries a StepResult with an optional message.
 */
package com.valvinex.auth.domain

import app.validation.Url
import arrow.core.Either

interface AuthStepHandler {
    suspend fun handleInput(
        url: Url,
        code: String
    ): Either<StepResult, Unit>

    sealed class StepResult {
        open val message: String? = null
        data class Unspecified(
            override val message: String? = null
        ) : StepResult()
    }
}
