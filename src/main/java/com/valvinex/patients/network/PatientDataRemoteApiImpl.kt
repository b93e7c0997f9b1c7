/*
 * Sends patient data changes and reads the patient's family over HTTP, turning each outcome into
 * an Either of a repository error or a result. Each method first asks the URL provider for its
 * endpoint, then builds and runs one Ktor request, decodes the body and maps any network model to
 * a domain type. All failures take one shared path: coroutine cancellation is rethrown, and
 * anything else is logged and mapped to an unspecified HTTP error carrying the message and status
 * code taken from the throwable. The class holds only its injected dependencies and keeps no state
 * between calls.
 */
package com.valvinex.patients.network

import com.valvinex.DataResponse
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.network.extensions.getStatusCode
import com.valvinex.patients.domain.PatientsRepository
import com.valvinex.patients.domain.models.PatientFamily
import com.valvinex.patients.network.models.PatientFamilyPersonNetwork
import kotlinx.datetime.LocalDate
import arrow.core.Either
import arrow.core.left as asLeft
import arrow.core.right as asRight
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import java.util.concurrent.CancellationException
import app.network.logging.NetworkErrorLogger
import app.patient.policy.ChangePhoneData
import app.patient.network.ChangeEmailRequest
import app.patient.network.ChangePassportDataRequest
import app.patient.network.ChangePhoneDataNetwork
import app.patient.network.ChangePhoneNetworkRequest

/**
 * Requests use the injected client as configured by its owner, so how request bodies are
 * serialized and responses decoded is decided by that client's setup.
 */
internal class PatientDataRemoteApiImpl(
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
    private val urlProvider: PatientsApi,
): PatientsRepository {
    override suspend fun changeEmail(email: String): Either<PatientsRepository.Error, Unit> {
        // A missing endpoint is reported as an error with no message or status code, and no
        // network call is made.
        val url = when (val eitherUrl = urlProvider.getPatients()) {
            is Either.Left -> return Either.Left(PatientsRepository.Error.UnspecifiedHttpError())
            is Either.Right -> eitherUrl.value
        }
        try {
            httpClient.prepareRequest {
                url(url.value)
                setBody(ChangeEmailRequest(email = email))
                method = HttpMethod.Post
            }.execute().body<Unit>()
            return Unit.asRight()
        } catch (e: Throwable) {
            // Cancellation must escape untouched so the calling coroutine actually stops; catching
            // it as a Throwable would otherwise turn a cancel into a logged error result.
            if (e is CancellationException) {
                throw e
            }

            // Logging happens before mapping, so every non-cancellation failure is recorded even
            // though callers only see the generic error type.
            networkErrorLogger.log(e)
            return PatientsRepository.Error.UnspecifiedHttpError(
                errorMessage = e.getErrorMessage(),
                responseCode = e.getStatusCode()
            ).asLeft()
        }
    }

    /**
     * Fetches the family list wrapped in a data envelope, converts each entry with toFamilyPerson,
     * then lets PatientFamily.create check the whole list at once; for example, three returned
     * persons become three domain persons handed together to create.
     */
    override suspend fun getPatientFamily(): Either<PatientsRepository.Error, PatientFamily> {
        val url = when (val eitherUrl = urlProvider.getFavoritePatients()) {
            is Either.Left -> return Either.Left(PatientsRepository.Error.UnspecifiedHttpError())
            is Either.Right -> eitherUrl.value
        }
        // The conversion runs inside the try, so an exception thrown while converting an entry is
        // logged and reported like a network failure.
        val familyPersons = try {
            httpClient.prepareRequest {
                url(url.value)
                method = HttpMethod.Get
            }.execute()
                .body<DataResponse<List<PatientFamilyPersonNetwork>>>()
                .data
                .map(PatientFamilyPersonNetwork::toFamilyPerson)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }

            networkErrorLogger.log(e)
            return PatientsRepository.Error.UnspecifiedHttpError(
                errorMessage = e.getErrorMessage(),
                responseCode = e.getStatusCode()
            ).asLeft()
        }
        // Any failure while building the family is reported as an unspecified error
        return when (val family = PatientFamily.create(familyPersons)) {
            is Either.Left -> Either.Left(PatientsRepository.Error.UnspecifiedHttpError())
            is Either.Right -> Either.Right(family.value)
        }
    }

    /**
     * The try is an expression: on success it yields the decoded network data, while the catch
     * leaves the whole function through its own return, so the let below only sees successful
     * data. The response field smscodeUrl is carried into the domain's smsCodeUrl, and verifyUrl
     * is passed through unchanged.
     */
    override suspend fun changePhone(phone: String): Either<PatientsRepository.Error, ChangePhoneData> {
        val url = when (val eitherUrl = urlProvider.getRecentPatients()) {
            is Either.Left -> return Either.Left(PatientsRepository.Error.UnspecifiedHttpError())
            is Either.Right -> eitherUrl.value
        }

        return try {
            httpClient.prepareRequest {
                url(url.value)
                setBody(ChangePhoneNetworkRequest(phone = phone))
                method = HttpMethod.Post
            }.execute()
                .body<DataResponse<ChangePhoneDataNetwork>>()
                .data

        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            networkErrorLogger.log(e)
            return PatientsRepository.Error.UnspecifiedHttpError(
                errorMessage = e.getErrorMessage(),
                responseCode = e.getStatusCode()
            ).asLeft()
        }.let { changePhoneData ->
            ChangePhoneData(
                smsCodeUrl = changePhoneData.smscodeUrl,
                verifyUrl = changePhoneData.verifyUrl
            )
        }.asRight()
    }

    /**
     * Sends all personal and passport fields in one PUT body; the try yields Unit on success and
     * the catch returns the error early, so asRight wraps only a completed request.
     */
    override suspend fun changePassportData(
        firstName: String,
        lastName: String,
        middleName: String,
        birthDate: LocalDate,
        passportNumber: String,
        passportGiven: String,
        passportDate: LocalDate,
        addressRegistration: String
    ): Either<PatientsRepository.Error, Unit> {
        val url = when (val eitherUrl = urlProvider.getPatientsSummary()) {
            is Either.Left -> return Either.Left(PatientsRepository.Error.UnspecifiedHttpError())
            is Either.Right -> eitherUrl.value
        }

        return try {
            httpClient.prepareRequest {
                url(url.value)
                setBody(ChangePassportDataRequest(
                    firstName = firstName,
                    lastName = lastName,
                    middleName = middleName,
                    birthDate = birthDate,
                    passportNumber = passportNumber,
                    passportGiven = passportGiven,
                    passportDate = passportDate,
                    addressRegistration = addressRegistration
                ))
                method = HttpMethod.Put
            }.execute()
                .body<Unit>()

        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            networkErrorLogger.log(e)
            return PatientsRepository.Error.UnspecifiedHttpError(
                errorMessage = e.getErrorMessage(),
                responseCode = e.getStatusCode()
            ).asLeft()
        }.asRight()
    }
}
