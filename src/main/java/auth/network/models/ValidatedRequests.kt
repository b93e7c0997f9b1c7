/*
 * Turns network Step values into domain AuthStep values, checking each URL with a caller-supplied
 * UrlValidator and each access token through AccessToken.create. validateRequest maps one step
 * according to its subtype. validateRequests applies it across a list and stops at the first step
 * that fails. URL and token failures both come back as the same InvalidUrl value.
 */
package auth.network.models

import app.validation.InvalidUrl
import app.validation.Url
import app.validation.UrlValidator
import arrow.core.Either
import arrow.core.raise.either
import app.authflow.AuthStep
import com.valvinex.AccessToken
import consent.network.models.toDomain

/**
 * The raise type is Any so that URL and token errors can both be bound in one block; mapLeft then
 * turns either kind into InvalidUrl.
 */
internal fun Step.validateRequest(isUrlValid: UrlValidator): Either<InvalidUrl, AuthStep> =
    either<Any, AuthStep> {
        when (this@validateRequest) {
            is ChallengeStep -> AuthStep.Challenge(
                url = Url.parse(url, isUrlValid).bind(),
                waitSeconds = wait_seconds,
            )

            is TokenStep -> AuthStep.VerifySms(url = Url.parse(url, isUrlValid).bind())
            is SetPasswordStep -> AuthStep.SetPassword(
                url = Url.parse(url, isUrlValid).bind(),
                accessToken = AccessToken.create(access_token).bind(),
                passportRequired = false,
            )

            is SetPasswordWithPassportStep -> AuthStep.SetPassword(
                url = Url.parse(url, isUrlValid).bind(),
                accessToken = AccessToken.create(access_token).bind(),
                passportRequired = true,
            )

            is PatientRegistrationStep -> AuthStep.PatientRegistration(
                url = Url.parse(url, isUrlValid).bind(),
                accessToken = AccessToken.create(access_token).bind(),
                consentDocuments = consent_documents.toDomain(),
            )
        }
    }.mapLeft {
        // Any validation failure is reported as a single error value.
        InvalidUrl
    }

internal fun List<Step>.validateRequests(isUrlValid: UrlValidator): Either<InvalidUrl, List<AuthStep>> =
    either {
        // An empty list gives Right of an empty list; the first Left stops the mapping and is
        // returned as the result.
        map { it.validateRequest(isUrlValid).bind() }
    }
