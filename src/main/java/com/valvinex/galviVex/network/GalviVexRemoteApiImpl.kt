/*
 * Fetches services, service details and categories over HTTP with Ktor and returns each outcome as
 * an Arrow Either instead of throwing. The listing and category calls first resolve their URL from
 * the endpoint provider and return a message-less UnspecifiedResponse when that lookup fails; the
 * details call uses the caller's URL as given. Each request runs inside runCatching, rethrows
 * cancellation, maps the decoded body to app models on success, and sends any other failure
 * through handleGenericError, which logs it and wraps its message.
 */
package com.valvinex.galviVex.network

import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.galviVex.domain.GalviVexServicesProvider
import com.valvinex.network.extensions.getErrorMessage
import arrow.core.Either
import arrow.core.left as failure
import arrow.core.right as success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.takeFrom
import app.network.logging.NetworkErrorLogger
import app.galvivex.Category
import app.galvivex.GalviVexServiceDetails
import galvivex.network.GalviVexCategoriesResponse
import galvivex.network.GalviVexServiceDetailsResponse
import galvivex.network.GalviVexServiceNetwork
import app.model.Pagination
import java.util.concurrent.CancellationException

internal class GalviVexRemoteApiImpl(
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
    private val urlProvider: ProgramEndpoints,
) : GalviVexServicesProvider {

    override suspend fun getGalviVexServices(
        url: String?,
        title: String?,
    ): Either<GalviVexServicesProvider.ServiceResponse, PagedList> {
        // A caller-supplied url, such as a next-page link, takes precedence; the secondary
        // endpoint is looked up only when url is null, and a Left from that lookup returns before
        // any request is made. The double value unwraps the Right and then reads the endpoint's
        // own value.
        val fullUrl = url ?: when (val endpoint = urlProvider.getSecondaryEndpoint()) {
            is Either.Right -> endpoint.value.value
            is Either.Left -> return GalviVexServicesProvider.ServiceResponse.UnspecifiedResponse(message = null).failure()
        }

        return runCatching {
            httpClient.get(fullUrl) {
                // Ktor's parameter skips null values, so a null title sends no title query
                // parameter at all.
                parameter("title", title)
            }.body<PaginationResponse<List<GalviVexServiceNetwork>, Pagination>>()
        }
            // Cancellation must reach the caller instead of being reported as an error
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = {
                    PagedList(
                        data = it.data.map { service -> service.toSlotModel() },
                        meta = it.meta,
                    ).success()
                },
                onFailure = { throwable -> handleGenericError(throwable) },
            )
    }

    override suspend fun getGalviVexServiceDetails(url: String): Either<GalviVexServicesProvider.ServiceResponse, GalviVexServiceDetails> {
        return runCatching {
            httpClient.get {
                // takeFrom parses the whole string into the request URL, so the scheme, host, path
                // and query all come from the caller's url.
                this.url { takeFrom(url) }
            }.body<GalviVexServiceDetailsResponse>()
        }
            // Cancellation must reach the caller instead of being reported as an error
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.data.toRecordModel().success() },
                onFailure = { throwable -> handleGenericError(throwable) },
            )
    }

    override suspend fun getGalviVexCategories(): Either<GalviVexServicesProvider.ServiceResponse, List<Category>> {
        // This call has no caller-supplied fallback URL, so a Left from the primary endpoint
        // lookup always ends in a failure with no message.
        val mainUrl = when (val endpoint = urlProvider.getPrimaryEndpoint()) {
            is Either.Right -> endpoint.value
            is Either.Left -> return GalviVexServicesProvider.ServiceResponse.UnspecifiedResponse(message = null).failure()
        }
        return runCatching {
            val response = httpClient.get(mainUrl.value)
            response.body<GalviVexCategoriesResponse>()
        }
            // Cancellation must reach the caller instead of being reported as an error
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.data.map { category -> category.toAccountModel() }.success() },
                onFailure = { throwable -> handleGenericError(throwable) },
            )
    }

    /**
     * The generic T lets each endpoint reuse this handler for its own success type, since the
     * returned Either only ever holds a Left.
     */
    private suspend fun <T> handleGenericError(throwable: Throwable): Either<GalviVexServicesProvider.ServiceResponse, T> {
        networkErrorLogger.log(throwable)
        return GalviVexServicesProvider.ServiceResponse.UnspecifiedResponse(message = throwable.getErrorMessage()).failure()
    }
}
