/*
 * Registers a patient: it checks the first, last and middle names, birth date and consent, and
 * gathers every failure into one ValidationResult. It then posts the data to the URL of the
 * current PatientRegistration step in the shared AuthFlowState, on the IO dispatcher. The returned
 * steps, minus any registration step, go to StepResolver. On success, the flow state marks
 * registration as passed. Failures after validation become AuthResult.Unspecified.
 */
package com.valvinex.auth.domain

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.nonEmptyListOf
import arrow.core.raise.either
import arrow.core.recover
import arrow.fx.coroutines.parZipOrAccumulate
import app.authflow.AuthFlowState
import app.authflow.AuthStep
import app.authflow.PersonName
import app.authflow.RegisterPatientData
import com.valvinex.auth.domain.AuthRequestRepository.AuthOutcome
import com.valvinex.auth.domain.AuthRequestRepository.AuthResult
import com.valvinex.auth.domain.AuthRequestRepository.AuthResult.ValidationResult
import kotlinx.datetime.LocalDate
import json.DispatchersProvider
import kotlinx.coroutines.withContext

class RegisterPatientUseCaseImpl(
    private val remoteApi: AuthService,
    private val dispatchersProvider: DispatchersProvider,
    private val showNextStep: StepResolver,
    private val authFlowState: AuthFlowState
) : AuthRequestRepository {

    /**
     * Wraps one outcome as a single-error ValidationResult so the accumulator can concatenate
     * failures from separate checks.
     */
    private fun AuthOutcome.toFailure(): ValidationResult =
        ValidationResult(nonEmptyListOf(this))

    /**
     * For example, an empty first name plus a null birth date returns Left with both Resume and
     * Breath, and no request is sent.
     */
    override suspend fun submitRequest(
        firstName: String,
        lastName: String,
        middleName: String?,
        birthDate: LocalDate?,
        consent: Boolean
    ): Either<AuthResult, Unit> = either {
        // Validates all fields concurrently and merges every validation error into one result.
        parZipOrAccumulate(
            { first: ValidationResult, second: ValidationResult ->
                ValidationResult(first.errors + second.errors)
            },
            {
                // Empty maps to Resume and Invalid to Roll; bind raises the wrapped outcome for
                // accumulation.
                PersonName.validate(firstName)
                    .mapLeft { error ->
                        when (error) {
                            PersonName.Error.Empty -> AuthOutcome.Resume
                            PersonName.Error.Invalid -> AuthOutcome.Roll
                        }.toFailure()
                    }
                    .bind()
            },
            {
                // Empty maps to Abandon and Invalid to Pause.
                PersonName.validate(lastName)
                    .mapLeft { error ->
                        when (error) {
                            PersonName.Error.Empty -> AuthOutcome.Abandon
                            PersonName.Error.Invalid -> AuthOutcome.Pause
                        }.toFailure()
                    }
                    .bind()
            },
            {
                // A null middle name skips validation and yields null; only an Invalid middle name
                // fails, with Neutralize.
                middleName?.let { name ->
                    PersonName.validate(name)
                        .recover<PersonName.Error, ValidationResult, PersonName?> { error ->
                            when (error) {
                                // An empty middle name counts as no middle name.
                                PersonName.Error.Empty -> null
                                PersonName.Error.Invalid -> raise(AuthOutcome.Neutralize.toFailure())
                            }
                        }
                        .bind()
                }
            },
            {
                // A missing date raises Breath; otherwise the non-null date is passed on.
                birthDate ?: raise(AuthOutcome.Breath.toFailure())
            },
            {
                // Withholding consent raises Void, so consentGiven is always true when the final
                // block runs.
                if (!consent) raise(AuthOutcome.Void.toFailure())
                consent
            }
        ) { first, last, middle, birth, consentGiven ->
            val registrationStep = authFlowState.step as? AuthStep.PatientRegistration
                ?: raise(AuthResult.Unspecified())
            // A service error keeps its message inside Unspecified.
            withContext(dispatchersProvider.io()) {
                remoteApi.submitChallenge(
                    registrationStep.url,
                    registrationStep.accessToken,
                    RegisterPatientData(first, last, middle, birth, consentGiven)
                ).mapLeft { error -> AuthResult.Unspecified(error.message) }
            }.flatMap { steps ->
                showNextStep.resolve(steps.filterNot { step -> step is AuthStep.PatientRegistration })
                    .mapLeft { AuthResult.Unspecified() }
            }.onRight {
                // Set only when both the submission and step resolution succeed.
                authFlowState.patientRegistrationStepPassed = true
            }.bind()
        }
    }
}
