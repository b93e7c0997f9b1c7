/*
 * Calls two backend endpoints over a Ktor HttpClient and turns every outcome into an Either of
 * ActivationFailure or domain data. Both methods follow the same path: resolve a URL through
 * ProductNetworkApi, run the request inside runCatching, rethrow cancellation, map exceptions to
 * failures, then validate the decoded payload with the UrlValidator. activate posts the
 * certificate code and can report a BadRequest with the server's message for status codes 400 to
 * 499. getStatus fetches the product list and turns every failure into Unspecified.
 */
package com.valvinex.products.network

import app.activation.ActivationResult
import app.activation.CertificateCode
import app.certificate.toActivationRequest
import app.certificate.validateNextSteps
import app.certificate.CertificateActivationResponseData
import com.valvinex.DataResponse
import com.valvinex.network.extensions.getErrorMessage
import com.valvinex.network.extensions.getStatusCode
import com.valvinex.products.domain.CertificateActivationRemoteApi
import com.valvinex.products.domain.CertificateActivationRemoteApi.ActivationFailure
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.HttpStatusCode
import app.network.logging.NetworkErrorLogger
import app.store.product.StoreProduct
import app.store.products.mapProducts
import app.store.products.StoreProductNetwork
import app.validation.Url as Url2
import app.validation.UrlValidator
import java.util.concurrent.CancellationException

class ProductsRemoteApiImpl(
    private val isUrlValid: UrlValidator,
    private val urlProvider: ProductNetworkApi,
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
) : CertificateActivationRemoteApi {

    override suspend fun activate(
        certificateCode: CertificateCode?
    ): Either<ActivationFailure.ActivationError, List<ActivationResult>> {
        // A failure from the URL provider becomes Unspecified, so the provider's own reason is
        // dropped here.
        val certificateUrl: Either<ActivationFailure.ActivationError, Url2> = when (val url = urlProvider.fetchCategories()) {
            is Either.Right -> Either.Right(url.value)
            is Either.Left -> Either.Left(ActivationFailure.Unspecified)
        }
        val response: Either<ActivationFailure.ActivationError, DataResponse<CertificateActivationResponseData>> =
            when (certificateUrl) {
                is Either.Right -> {
                    // body() runs inside the same block, so both transport errors and response
                    // decoding failures end up in result.
                    val result = runCatching {
                        httpClient.post(certificateUrl.value.value) {
                            // When certificateCode is null, setBody receives null instead of an
                            // activation request, and the request is still sent.
                            setBody(certificateCode?.toActivationRequest())
                        }
                            .body<DataResponse<CertificateActivationResponseData>>()
                    }
                    // Cancellation has to propagate instead of being reported as a failure
                    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                    // A successful call keeps the whole DataResponse wrapper, and its data is
                    // unwrapped below.
                    result.fold(
                        onSuccess = { it.right() },
                        onFailure = { onCertificateFailure(it) },
                    )
                }
                is Either.Left -> certificateUrl
            }
        // Even a successful response can fail here: validateNextSteps checks the data with the
        // UrlValidator, and a rejection becomes Unspecified.
        return when (response) {
            is Either.Right -> when (val nextSteps = response.value.data.validateNextSteps(isUrlValid)) {
                is Either.Right -> Either.Right(nextSteps.value)
                is Either.Left -> Either.Left(ActivationFailure.Unspecified)
            }
            is Either.Left -> response
        }
    }

    /**
     * Unlike activate, no failure from this method carries a status code or message.
     */
    override suspend fun getStatus(): Either<ActivationFailure, List<StoreProduct>> {
        val productsUrl: Either<ActivationFailure, Url2> = when (val url = urlProvider.fetchProducts()) {
            is Either.Right -> Either.Right(url.value)
            is Either.Left -> Either.Left(ActivationFailure.Unspecified)
        }
        val response: Either<ActivationFailure, DataResponse<List<StoreProductNetwork>>> =
            when (productsUrl) {
                is Either.Right -> {
                    // A plain GET with no body, decoded as a list of StoreProductNetwork.
                    val result = runCatching {
                        httpClient.get(productsUrl.value.value)
                            .body<DataResponse<List<StoreProductNetwork>>>()
                    }
                    // Cancellation has to propagate instead of being reported as a failure
                    result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
                    result.fold(
                        onSuccess = { it.right() },
                        onFailure = { handleNetworkError(it) },
                    )
                }
                is Either.Left -> productsUrl
            }
        // mapProducts validates the products with the UrlValidator. Its failures and earlier
        // failures both reach the next when, which replaces any left with Unspecified.
        val products = when (response) {
            is Either.Right -> response.value.data.mapProducts(isUrlValid)
            is Either.Left -> response
        }
        return when (products) {
            is Either.Right -> Either.Right(products.value)
            is Either.Left -> Either.Left(ActivationFailure.Unspecified)
        }
    }

    /**
     * Logs the exception, then classifies it by getStatusCode. For example, 404 falls in 400 until
     * 500 and gives a BadRequest with the extracted message and that code, while 500 or any other
     * value gives Unspecified.
     */
    private suspend fun onCertificateFailure(
        exception: Throwable,
    ): Either<ActivationFailure.ActivationError, Nothing> {
        // Because let is inline, the return inside it exits onCertificateFailure itself.
        exception.let {
            networkErrorLogger.log(it)
            // Only responses with a status code in this range carry a readable error message
            return when (it.getStatusCode()) {
                in HttpStatusCode.BadRequest.value until HttpStatusCode.InternalServerError.value ->
                    ActivationFailure.ActivationError
                        .BadRequest(it.getErrorMessage(), it.getStatusCode()).left()
                else -> ActivationFailure.Unspecified.left()
            }
        }
    }

    /**
     * Used only by getStatus. It logs and then returns Unspecified whatever the exception's status
     * code.
     */
    private fun handleNetworkError(exception: Throwable):
        Either<ActivationFailure, Nothing> {
        networkErrorLogger.log(exception)
        return ActivationFailure.Unspecified.left()
    }
}
