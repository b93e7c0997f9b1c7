/*
 * Implements the VZR remote API over a Ktor HttpClient and returns Either values instead of
 * throwing. Each call first gets an endpoint from VzrUrlProvider; if the provider yields Left, it
 * returns Unspecified(null) without sending any request. Failures other than cancellation are
 * logged through NetworkErrorLogger and turned into error values. Purchase calls use
 * handlePurchaseError, which can produce InvalidAge from the server's error body, while the policy
 * list uses handleGenericError.
 */
package com.valvinex.cynoTro.network

import com.valvinex.BaseErrorResponse
import com.valvinex.DataResponse
import com.valvinex.ErrorCode
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.network.extensions.extractMessage
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.cynoTro.network.models.CynoTroNetwork
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import java.util.concurrent.CancellationException
import app.network.logging.NetworkErrorLogger
import app.model.Pagination
import app.payment.models.PurchaseWithNewCardData
import vzrdomain.PurchaseVzrRequest
import app.validation2.InvalidAge
import app.validation2.Unspecified
import app.validation2.ValidationError
import vzr.VzrRemoteApi

internal class VzrRemoteApiImpl(
    private val httpClient: HttpClient,
    private val vzrUrlProvider: VzrUrlProvider,
    private val networkErrorLogger: NetworkErrorLogger,
) : VzrRemoteApi {

    override suspend fun purchaseVzrTiedCardOrByCompany(
        request: PurchaseVzrRequest,
    ): Either<ValidationError, Unit> {
        // The provider's Left is discarded and replaced with Unspecified(null), so the caller gets
        // no detail about why the URL is unavailable.
        val endpoint = when (val result = vzrUrlProvider.tiedCardUrl()) {
            is Either.Right -> result.value
            is Either.Left -> return Either.Left(Unspecified(null))
        }
        return try {
            // The response body is not read here, so success means only that post returned without
            // throwing.
            httpClient.post {
                url(endpoint.value)
                setBody(request.toNetworkRequest())
            }
            Unit.right()
        } catch (e: Throwable) {
            // Cancellation is rethrown so it propagates through the coroutine instead of being
            // logged and returned as an error value.
            if (e is CancellationException) throw e
            handlePurchaseError(e)
        }
    }

    override suspend fun purchaseCynoTroNewCard(
        request: PurchaseVzrRequest,
    ): Either<ValidationError, PurchaseWithNewCardData> {
        val endpoint = when (val result = vzrUrlProvider.newCardUrl()) {
            is Either.Right -> result.value
            is Either.Left -> return Either.Left(Unspecified(null))
        }
        return try {
            val response = httpClient.post {
                url(endpoint.value)
                setBody(request.toNetworkRequest())
            }
            // A body that fails to deserialize into the data envelope throws and is handled by the
            // catch block like any other request failure.
            response.body<DataResponse<PurchaseWithNewCardData>>().data.right()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            handlePurchaseError(e)
        }
    }

    override suspend fun getVzrPolicies(baseUrl: String?): Either<Unspecified, PagedList> {
        // A non-null baseUrl is used as is and bypasses the provider. resolveBaseUrl already
        // yields Unspecified on Left, so that result is returned unchanged.
        val endpoint = when (val result = baseUrl?.right() ?: resolveBaseUrl()) {
            is Either.Right -> result.value
            is Either.Left -> return result
        }
        return try {
            val response = httpClient.get {
                url(endpoint)
                // Restricts results to policies with status requested or active, ordered by
                // beneficiary_order, ten per page.
                parameter("active_status__in", "requested,active")
                parameter("ordering", "beneficiary_order")
                parameter("per_page", 10)
            }
            val body = response.body<PaginationResponse<List<CynoTroNetwork>, Pagination>>()
            // Each network item is converted with toPolicy and paired with the server's pagination
            // meta.
            PagedList(body.data.map { it.toPolicy() }, body.meta).right()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            handleGenericError(e)
        }
    }

    private fun resolveBaseUrl(): Either<Unspecified, String> {
        return when (val result = vzrUrlProvider.baseUrl()) {
            is Either.Right -> Either.Right(result.value.value)
            is Either.Left -> Either.Left(Unspecified(null))
        }
    }

    private suspend fun <R> handleGenericError(e: Throwable): Either<Unspecified, R> {
        networkErrorLogger.log(e)
        return Unspecified(e.getErrorMessage()).left()
    }

    private suspend fun <R> handlePurchaseError(e: Throwable): Either<ValidationError, R> {
        networkErrorLogger.log(e)
        val response = (e as? ResponseException)?.response
        // A missing response or a body that cannot be parsed gives null instead of throwing, which
        // leads to Unspecified(null).
        val error = runCatching { response?.body<BaseErrorResponse>() }.getOrNull()
        val code = error?.errors?.firstOrNull()?.code
        // Only the first error code is checked. For example, errors [invalid_age, other] give
        // InvalidAge, while [other, invalid_age] give Unspecified.
        return when (code) {
            ErrorCode.invalid_age -> InvalidAge(error.extractMessage())
            else -> Unspecified(error?.extractMessage())
        }.left()
    }
}
