/*
 * Validates a set-password form and, when it passes, submits it and logs the user in. validate
 * first requires the shared flow state to be at the SetPassword step and takes its url and access
 * token. It then checks the passport suffix and the password in parallel. On the IO dispatcher it
 * calls the remote API and hands the returned tokens to the login use case, turning either failure
 * into Unspecified.
 */
package com.valvinex.auth.domain

import arrow.core.Either
import arrow.core.left
import arrow.core.nonEmptySetOf
import arrow.core.raise.either
import arrow.core.raise.ensure
import arrow.core.right
import arrow.fx.coroutines.parZipOrAccumulate
import app.authflow.AuthFlowState
import app.authflow.AuthStep
import app.authflow.PassportLastSymbols
import app.authflow.Password
import com.valvinex.auth.domain.AuthValidator.PasswordInput
import com.valvinex.auth.domain.AuthValidator.ValidationError
import com.valvinex.auth.domain.AuthValidator.ValidationStep
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class SetPasswordUseCaseImpl(
    private val remoteApi: AuthService,
    private val dispatchersProvider: DispatchersProvider,
    private val authFlowState: AuthFlowState,
    private val logInUserByTokens: AuthUseCase
) : AuthValidator {

    /**
     * Any error from PassportLastSymbols.validate is dropped and replaced by a failure that names
     * one fixed step.
     */
    private fun validatePassportConfirmation(input: String): Either<ValidationError.ValidationFailure, PassportLastSymbols> {
        return when (val result = PassportLastSymbols.validate(input)) {
            is Either.Right -> result.value.right()
            is Either.Left -> toValidationFailure(ValidationStep.PasswordStep).left()
        }
    }

    /**
     * Only the password field is checked here; the comparison with its confirmation happens in
     * validate.
     */
    private fun validatePassword(input: PasswordInput): Either<ValidationError.ValidationFailure, Password> {
        return when (val result = Password.validate(input.password)) {
            is Either.Right -> result.value.right()
            is Either.Left -> toValidationFailure(ValidationStep.ConfirmationStep).left()
        }
    }

    /**
     * The step is wrapped in a non-empty set so that parallel failures can be joined with a union,
     * and a repeated step appears once.
     */
    private fun toValidationFailure(initialValidationStep: ValidationStep): ValidationError.ValidationFailure {
        return ValidationError.ValidationFailure(nonEmptySetOf(initialValidationStep))
    }

    override suspend fun validate(
        passwordInput: PasswordInput
    ): Either<ValidationError, Unit> = either {
        // Any other flow step raises Unspecified with no message before either field is checked.
        val setPasswordAuthStep = authFlowState.step as? AuthStep.SetPassword
            ?: raise(ValidationError.Unspecified(null))

        // Both fields are validated in parallel; their failures are merged into one ValidationFailure
        parZipOrAccumulate(
            { first: ValidationError.ValidationFailure, second: ValidationError.ValidationFailure ->
                ValidationError.ValidationFailure(first.steps + second.steps)
            },
            { passwordInput.passportConfirmation?.let { validatePassportConfirmation(it).bind() } },
            {
                val password = validatePassword(passwordInput).bind()
                // This is reached only when the password itself is valid, so a rejected password
                // reports one step rather than two.
                ensure(password.value == passwordInput.passwordConfirmation) {
                    toValidationFailure(ValidationStep.SubmitStep)
                }
                password
            }
        ) { passportConfirmation, password ->
            withContext(dispatchersProvider.io()) {
                // A missing passport field makes the first branch yield null, so
                // passportLastSymbols is sent as null.
                val tokens = remoteApi.setPassword(
                    url = setPasswordAuthStep.url,
                    token = setPasswordAuthStep.accessToken,
                    password = password,
                    passportLastSymbols = passportConfirmation
                ).mapLeft {
                    ValidationError.Unspecified(it.message)
                }.bind()
                // A login failure keeps no message, unlike a setPassword failure.
                logInUserByTokens(tokens).mapLeft {
                    ValidationError.Unspecified(null)
                }.bind()
            }
        }
    }
}
