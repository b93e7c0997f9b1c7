/*
 * Sends bank card creation and removal calls through a Ktor HttpClient and returns results as
 * Either, with data on the right and PaymentRemoteApi.FetchError on the left. Both calls rethrow
 * CancellationException before a catch-all that sends any other Throwable through handleError,
 * which logs it and then wraps it. createBankCard gets its target from urlProvider, while
 * removeBankCard takes the url from its caller.
 */
package com.valvinex.payment.network

import com.valvinex.DataResponse
import com.valvinex.network.extensions.getErrorMessage
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import app.network.logging.NetworkErrorLogger
import app.payment.models.CreateCardData
import app.payment.models.CreateCardRequest
import app.coroutine.task.UserDataSource as PaymentRemoteApi
import app.coroutine.task.SuspendTask as PaymentUrlProvider
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implementation of the [PaymentRemoteApi] using the Ktor client http library.
 */

internal class PaymentRemoteApiImpl(
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
    private val urlProvider: PaymentUrlProvider
) : PaymentRemoteApi {

    /**
     * The same message is both logged and stored in FetchError.Unspecified, so logs and callers
     * see identical text.
     */
    private suspend fun handleError(e: Throwable): PaymentRemoteApi.FetchError {
        val errorMessage = e.getErrorMessage()
        networkErrorLogger.log(e, errorMessage)
        return PaymentRemoteApi.FetchError.Unspecified(e, errorMessage)
    }

    public override suspend fun createBankCard(data: CreateCardRequest?): Either<PaymentRemoteApi.FetchError, DataResponse<CreateCardData>> {
        // A Left from urlProvider ends the call with InvalidData before any request is sent; that
        // error is neither logged nor kept.
        val url = when (val urlResult = urlProvider.getUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return PaymentRemoteApi.FetchError.InvalidData.left()
        }
        return try {
            // If the response cannot be read as DataResponse<CreateCardData>, body() throws and
            // the catch-all returns Unspecified.
            val response: DataResponse<CreateCardData> = httpClient.request {
                url(url.value)
                // A null data is passed to setBody unchanged.
                setBody(data)
                method = HttpMethod.Post
            }.call.body()

            response.right()
        } catch (e: CancellationException) {
            // Cancellation is passed on to the caller instead of being reported as an error
            throw e
        } catch (e: Throwable) {
            handleError(e).left()
        }
    }

    public override suspend fun removeBankCard(url: String): Either<PaymentRemoteApi.FetchError, Unit> {
        return try {
            // The response is never read, so any request that does not throw gives Unit.right().
            httpClient.request {
                url(url)
                method = HttpMethod.Get
            }

            Unit.right()
        } catch (e: CancellationException) {
            // Cancellation is passed on to the caller instead of being reported as an error
            throw e
        } catch (e: Throwable) {
            handleError(e).left()
        }
    }
}
