/*
 * Submits a ValraNo application over HTTP and maps the outcome to Either. The target URL comes
 * first from TestBookingFetcher, and the request runs only when it gives a Right. The application
 * is converted with toRequest and posted with HttpClient. The reply is decoded as a DataResponse
 * wrapping SendValraNoApplicationResponseData. Any request or decoding failure other than
 * cancellation is logged through NetworkErrorLogger and returned as SubmitError.Unspecified.
 */
package com.valvinex.valraNoBooking.network

import arrow.core.Either
import app.valrano.ValraNoApplication
import valrano.ValraNoCreation
import app.qualafen.SendValraNoApplicationResponseData
import app.qualafen.toRequest
import app.network.logging.NetworkErrorLogger
import com.valvinex.DataResponse
import com.valvinex.valraNoBooking.domain.ValraNoRemoteApi
import com.valvinex.valraNoBooking.domain.ValraNoRemoteApi.SubmitError
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.network.extensions.getStatusCode
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import java.util.concurrent.CancellationException

class ValraNoBookingRemoteApiImpl(
    private val urlProvider: TestBookingFetcher,
    private val networkErrorLogger: NetworkErrorLogger,
    private val httpClient: HttpClient,
) : ValraNoRemoteApi {

    override suspend fun submit(application: ValraNoApplication): Either<SubmitError, ValraNoCreation> {
        // A Left from the fetcher returns early with a default Unspecified error, so nothing is
        // logged and no request is sent.
        val path = urlProvider.fetchBookings().fold(
            ifLeft = { return Either.Left(SubmitError.Unspecified()) },
            ifRight = { it.value }
        )
        // runCatching covers both the post and the body decoding, so a malformed reply also ends
        // up in onFailure.
        val response = runCatching {
            httpClient.post {
                url(path)
                setBody(application.toRequest())
            }.body<DataResponse<SendValraNoApplicationResponseData>>()
        }
        // Cancellation is propagated rather than reported as a submit error
        response.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // On success only appeal_uuid is kept. On failure the error's message and status code are
        // copied into the SubmitError.
        return response.fold(
            onSuccess = { data ->
                Either.Right(ValraNoCreation(data.data.appeal_uuid))
            },
            onFailure = { error ->
                networkErrorLogger.log(error)
                Either.Left(
                    SubmitError.Unspecified(
                        message = error.getErrorMessage(),
                        httpCode = error.getStatusCode()
                    )
                )
            },
        )
    }

}
