package auth.network.models

import app.validation.Url2
import app.validation.UrlValidator
import arrow.core.Either
import arrow.core.raise.either
import auth.steps.AuthStep
import com.valvinex.AccessToken
import consent.network.models.toDomain

/**
 * The URL is checked before the access token, and the first failing bind ends the block. The error
 * type is Any so that both kinds of failure fit one scope.
 */
internal fun Step.validateRequest(isUrlValid: UrlValidator): Either<PermissionDeniedArgs, AuthStep> =
    either<Any, AuthStep> {
        // Inside either, a bare this is the Raise scope, so the receiver is named.
        when (this@validateRequest) {
            is ChallengeStep -> AuthStep.ChallengeRaw(
                url = Url2.create(url, isUrlValid).bind(),
                waitSeconds = waitSeconds,
            )

            is TokenStep -> AuthStep.TokenRaw(url = Url2.create(url, isUrlValid).bind())
            is SetPasswordStep -> AuthStep.SetPasswordRaw(
                url = Url2.create(url, isUrlValid).bind(),
                accessToken = AccessToken.create(accessToken).bind(),
                passportRequired = false,
            )

            is SetPasswordWithPassportStep -> AuthStep.SetPasswordRaw(
                url = Url2.create(url, isUrlValid).bind(),
                accessToken = AccessToken.create(accessToken).bind(),
                passportRequired = true,
            )

            is PatientRegistrationStep -> AuthStep.PatientRegistrationRaw(
                url = Url2.create(url, isUrlValid).bind(),
                accessToken = AccessToken.create(accessToken).bind(),
                consentDocuments = consentDocuments.toDomain(),
            )
        }
    }.mapLeft {
        // Any validation failure is reported as a single error value.
        PermissionDeniedArgs
    }

/**
 * Stops at the first invalid step. An empty list gives an empty success list.
 */
internal fun List<Step>.validateRequests(isUrlValid: UrlValidator): Either<PermissionDeniedArgs, List<AuthStep>> =
    either {
        map { it.validateRequest(isUrlValid).bind() }
    }
