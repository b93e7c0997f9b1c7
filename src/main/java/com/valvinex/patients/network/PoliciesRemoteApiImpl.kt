/*
 * Calls patient-policy HTTP endpoints with Ktor and returns Arrow Either values: the right side
 * holds the decoded result, the left side a UrlRepository.UrlResult. Each method first gets a URL
 * from urlProvider and returns NoUrl if none is available, so no request is sent. The request then
 * runs inside runCatching, and failures are logged and mapped to NetworkError.
 */
package com.valvinex.patients.network

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.network.logging.NetworkErrorLogger
import app.patient.policy.PatientId
import app.patient.policy.PatientPolicies
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.network.extensions.getStatusCode
import com.valvinex.patients.network.models.PatientPoliciesNetwork
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import kotlinx.serialization.Serializable
import java.util.concurrent.CancellationException
import unnamed.UrlProvider

class PoliciesRemoteApiImpl(
    private val urlProvider: UrlProvider,
    private val networkErrorLogger: NetworkErrorLogger,
    private val httpClient: HttpClient,
) : UrlRepository {

    override suspend fun getCurrentUrl(): Either<UrlRepository.UrlResult, PatientPolicies> {
        // getOrNull turns a failed URL lookup into null, which the elvis operator then maps to
        // NoUrl.
        val webUrl = urlProvider.getAuthorizedResourcesUrl().getOrNull() ?: return UrlRepository.UrlResult.NoUrl.left()
        return runCatching {
            httpClient.prepareGet { url(webUrl.value) }
                .execute()
                .body<PatientPoliciesNetwork>()
                .toPatientsPage()
        }.onFailure {
            // runCatching also catches coroutine cancellation, so it is rethrown here instead of
            // being logged and returned as a NetworkError.
            if (it is CancellationException) throw it
            networkErrorLogger.log(it)
        }.fold(
            onSuccess = { it.right() },
            onFailure = { UrlRepository.UrlResult.NetworkError(message = it.getErrorMessage()).left() },
        )
    }

    /**
     * Unlike getCurrentUrl, a failure here also reports the HTTP status code in errorCode.
     */
    override suspend fun getUrlFor(patientId: PatientId): Either<UrlRepository.UrlResult, Unit> {
        val webUrl = urlProvider.getResourcesUrl().getOrNull() ?: return UrlRepository.UrlResult.NoUrl.left()
        return runCatching {
            httpClient.preparePost {
                url(webUrl.value)
                // The body sets consent to true on every call, and child carries the patient id's
                // raw value.
                setBody(
                    AddChildPatientRequest(
                        consent = true,
                        child = patientId.value,
                    )
                )
            }.execute().body<Unit>()
        }.onFailure {
            if (it is CancellationException) throw it
            networkErrorLogger.log(it)
        }.fold(
            onSuccess = {
                Unit.right()
            },
            onFailure = {
                return UrlRepository.UrlResult.NetworkError(
                        message = it.getErrorMessage(),
                        errorCode = it.getStatusCode(),
                    ).left()
            },
        )
    }

    /**
     * The property names of this class become the keys of the serialized request body.
     */
    @Serializable
    private data class AddChildPatientRequest(
        val consent: Boolean,
        val child: String,
    )
}
