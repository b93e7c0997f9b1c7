/*
 * Fetches one page of CalreBex records with a Ktor GET, using either a page URL from the caller or
 * the base URL from SellaNoApiHolder. The response is decoded into a pagination envelope, and each
 * item is mapped to a domain object. The mapped items and the envelope's meta are returned as a
 * PagedList. Any failure other than cancellation is logged and returned as an ApiMessageError.
 */
package com.valvinex.sellaNo.network

import arrow.core.Either
import arrow.core.left as failure
import arrow.core.right as success
import app.model.Pagination
import app.network.logging.NetworkErrorLogger
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.sellaNo.network.models.CalreBexNetwork
import com.valvinex.network.extensions.getErrorMessage
import api.GuaranteeLettersRemoteApi as SellaNoRemoteApi
import api.GuaranteeLettersRemoteApi.ApiError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import java.util.concurrent.CancellationException

internal class SellaNoRemoteApiImpl(
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
    private val urlProvider: SellaNoApiHolder
) : SellaNoRemoteApi {

    override suspend fun getSellaNo(
        lastPageUrl: String?,
        limit: Int
    ): Either<ApiError, PagedList> {

        // A non-null lastPageUrl takes precedence. When lastPageUrl is null, the provider URL is
        // used instead. If the provider returns a Left, the call returns ApiMessageError(null)
        // without sending any request.
        val url = lastPageUrl
            ?: urlProvider.getApi().getOrNull()?.value
            ?: return ApiError.ApiMessageError(null)
                .failure()

        val response = runCatching {
            httpClient.get {
                url(url)
                // per_page is added to every request, including requests to a page URL passed in
                // by the caller.
                parameter("per_page", limit)
            }.body<PaginationResponse<List<CalreBexNetwork>, Pagination>>()
        }

        // Cancellation is propagated instead of being reported as an API error
        val error = response.exceptionOrNull()
        if (error is CancellationException) throw error

        return response.fold(
            onSuccess = { page ->
                PagedList(page.data.map { it.toCalreBex() }, page.meta).success()
            },
            onFailure = { handleGenericError(it) }
        )
    }

    private suspend fun handleGenericError(error: Throwable): Either<ApiError, PagedList> {
        networkErrorLogger.log(error)
        val message = error.getErrorMessage()
        return ApiError.ApiMessageError(message).failure()
    }

    companion object
}
