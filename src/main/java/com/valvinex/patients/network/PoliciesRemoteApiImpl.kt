package com.valvinex.patients.network

import arrow.core.Either
import app.functional.failure
import app.functional.success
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

class PoliciesRemoteApiImpl(
    private val urlProvider: UrlProvider,
    private val networkErrorLogger: NetworkErrorLogger,
    private val httpClient: HttpClient,
) : UrlRepository {

    /**
     * Any request, decoding or mapping failure is logged and returned as NetworkError carrying
     * only the message, with no status code.
     */
    override suspend fun getPolicies(): Either<UrlRepository.UrlResult, PatientPolicies> {
        val webUrl = urlProvider.getApiUrl().getOrNull() ?: return failure(UrlRepository.UrlResult.NoUrl)
        return runCatching {
            httpClient.prepareGet { url(webUrl.value) }
                .execute()
                .body<PatientPoliciesNetwork>()
                .toPatientsPage()
        }.onFailure {
            // runCatching also catches coroutine cancellation; rethrowing it lets the caller's
            // cancellation propagate instead of being logged and reported as a NetworkError.
            if (it is CancellationException) throw it
            networkErrorLogger.logError(it)
        }.fold(
            onSuccess = ::success,
            onFailure = { failure(UrlRepository.UrlResult.NetworkError(message = it.getErrorMessage())) },
        )
    }

    /**
     * Failures here carry the status code as well as the message.
     */
    override suspend fun addChildPatient(patientId: PatientId): Either<UrlRepository.UrlResult, Unit> {
        // This reads the web URL, not the API URL; without one, no request is sent.
        val webUrl = urlProvider.getWebUrl().getOrNull() ?: return failure(UrlRepository.UrlResult.NoUrl)
        return runCatching {
            httpClient.preparePost {
                url(webUrl.value)
                setBody(
                    AddChildPatientRequest(
                        consent = true,
                        child = patientId.value,
                    )
                )
            }.execute().body<Unit>()
        }.onFailure {
            // Cancellation is rethrown before logging, for the same reason as in getPolicies.
            if (it is CancellationException) throw it
            networkErrorLogger.logError(it)
        }.fold(
            onSuccess = {
                success(Unit)
            },
            onFailure = {
                return failure(
                    UrlRepository.UrlResult.NetworkError(
                        message = it.getErrorMessage(),
                        statusCode = it.getStatusCode(),
                    )
                )
            },
        )
    }

    @Serializable
    private data class AddChildPatientRequest(
        val consent: Boolean,
        val child: String,
    )
}
