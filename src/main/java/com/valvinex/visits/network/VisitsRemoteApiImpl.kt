/*
 * Implements the visits data source over Ktor HTTP calls, turning every outcome into an Either
 * whose left side is always Unspecified. Each request method first resolves its endpoint from the
 * injected URL provider or takes a URL from its caller, then runs the request inside runCatching.
 * It decodes the body and maps network models to domain ones where needed. Coroutine cancellation
 * is rethrown, and any other throwable is logged and becomes Unspecified carrying the extracted
 * message. No state is held between calls, so the methods can be called in any order.
 */
package com.valvinex.visits.network

import arrow.core.Either
import arrow.core.left as failure
import arrow.core.right as success
import app.network.logging.NetworkErrorLogger
import app.visits.models.VisitInHistoryDetails
import com.valvinex.DataResponse
import app.model.Pagination
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.network.extensions.getErrorMessage
import app.payment.models.BillPaymentWithTiedCardRequest
import app.payment.models.PurchaseWithNewCardData
import com.valvinex.visits.domain.Unspecified
import com.valvinex.visits.domain.VisitsDataSource
import com.valvinex.visits.network.models.ActualVisitStatusNetwork
import app.visits.network.NorveTroByPhoneRequestNetwork
import app.visits.network.NorveTroRequestNetwork
import com.valvinex.visits.network.models.NorveTroResponseDataNetwork
import com.valvinex.visits.network.models.VisitInHistoryDetailsNetwork
import com.valvinex.visits.network.models.VisitInHistoryNetwork
import com.valvinex.visits.network.models.VisitsHistoryMetaNetwork
import com.valvinex.visits.network.models.toActualVisit
import com.valvinex.visits.network.models.toPagedVisits
import com.valvinex.visits.network.models.toUpcomingVisitItem
import com.valvinex.visits.network.models.toVisitDetail
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import json.JsonConfig
import kotlinx.serialization.encodeToString
import java.util.concurrent.CancellationException

internal class VisitsRemoteApiImpl(
    private val httpClient: HttpClient,
    private val visitsUrlProvider: VisitsApiServices,
    private val networkErrorLogger: NetworkErrorLogger,
) : VisitsDataSource {

    // Any failure to resolve an environment URL becomes an unspecified visits error.
    private inline fun <T> Either<EnvironmentUrlProvider.UrlResult, T>.ensureUrl(): Either<Unspecified, T> {
        // The left value from the provider is dropped, so a missing URL gives Unspecified with a
        // null message, unlike request failures, which carry a message.
        return when (this) {
            is Either.Right -> Either.Right(this.value)
            is Either.Left -> Either.Left(Unspecified(null))
        }
    }

    /**
     * Unwraps the provider's URL holder to its plain string, so getActualVisits can treat it like
     * a caller-supplied URL.
     */
    private fun reportUrl(): Either<Unspecified, String> {
        return visitsUrlProvider.visitReportApi
            .map { it.value }
            .ensureUrl()
    }

    /**
     * Used by getVisitsHistory as the fallback when no URL is passed in, in the same way reportUrl
     * serves getActualVisits.
     */
    private fun filtersUrl(): Either<Unspecified, String> {
        return visitsUrlProvider.visitFiltersApi
            .map { it.value }
            .ensureUrl()
    }

    /**
     * Shared failure path for every request. The error is logged before its message is extracted,
     * so even errors that yield no usable message are still recorded.
     */
    private suspend fun handleGenericError(error: Throwable): Either<Unspecified, Nothing> {
        networkErrorLogger.log(error)
        val message = error.getErrorMessage()
        return Unspecified(message).failure()
    }

    override suspend fun norveTro(data: NorveTroRequestNetwork): Either<Unspecified, NorveTroResponseDataNetwork> {
        // A left result is returned at once with no request sent, and it satisfies the return type
        // because its right side is Nothing.
        val url = when (val urlResult = visitsUrlProvider.visitStatusApi.ensureUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return urlResult
        }
        // CancellationException is rethrown before folding, so a cancelled coroutine stops instead
        // of reporting an Unspecified error.
        return runCatching {
            httpClient.post(urlString = url.value) {
                setBody(data)
            }.body<DataResponse<NorveTroResponseDataNetwork>>()
                .data
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.success() },
                onFailure = { handleGenericError(it) },
            )
    }

    /**
     * Posts with no request body and returns the whole DataResponse wrapper rather than its data
     * field, unlike norveTro and norveTroByPhone.
     */
    override suspend fun payBillNewCard(): Either<Unspecified, DataResponse<PurchaseWithNewCardData>> {
        val url = when (val urlResult = visitsUrlProvider.visitTypesApi.ensureUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return urlResult
        }
        return runCatching {
            httpClient.post(urlString = url.value)
                .body<DataResponse<PurchaseWithNewCardData>>()
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.success() },
                onFailure = { handleGenericError(it) },
            )
    }

    /**
     * Same flow as norveTro, with a different request model and endpoint.
     */
    override suspend fun norveTroByPhone(data: NorveTroByPhoneRequestNetwork): Either<Unspecified, NorveTroResponseDataNetwork> {
        val url = when (val urlResult = visitsUrlProvider.visitSlotsApi.ensureUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return urlResult
        }
        return runCatching {
            httpClient.post(urlString = url.value) {
                setBody(data)
            }.body<DataResponse<NorveTroResponseDataNetwork>>()
                .data
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.success() },
                onFailure = { handleGenericError(it) },
            )
    }

    /**
     * Sends the page size as the per_page query parameter. Each upcoming visit is mapped to a list
     * item, and the response's Pagination meta is passed into PagedList unchanged.
     */
    override suspend fun getUpcomingVisits(perPage: Int): Either<Unspecified, PagedList> {
        val url = when (val urlResult = visitsUrlProvider.visitsApi.ensureUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return urlResult
        }
        return runCatching {
            httpClient.get(url.value) {
                parameter("per_page", perPage)
            }.body<PaginationResponse<List<VisitInHistoryNetwork.UpcomingVisitNetwork>, Pagination>>()
                .let { response ->
                    val data = response.data.map { it.toUpcomingVisitItem() }
                    PagedList(data, response.meta)
                }
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.success() },
                onFailure = { handleGenericError(it) },
            )
    }

    /**
     * The id is used directly as the request URL, so callers must pass a full address or one the
     * client can resolve. The DataResponse wrapper is unwrapped and converted with toVisitDetail.
     */
    override suspend fun getVisitDetail(id: String): Either<Unspecified, VisitInHistoryDetails> {
        return runCatching {
            httpClient.get(id)
                .body<DataResponse<VisitInHistoryDetailsNetwork>>()
                .data
                .toVisitDetail()
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.success() },
                onFailure = { handleGenericError(it) },
            )
    }

    /**
     * The id is again used as the URL, and the response body is never read. Any response the
     * client returns without throwing counts as a successful cancellation.
     */
    override suspend fun cancelPatientVisit(id: String): Either<Unspecified, Unit> {
        return runCatching {
            httpClient.put(id)
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { Unit.success() },
                onFailure = { handleGenericError(it) },
            )
    }

    /**
     * Only the absence of an exception counts as success, and the response body is ignored.
     */
    override suspend fun payBillTiedCard(data: BillPaymentWithTiedCardRequest): Either<Unspecified, Unit> {
        val url = when (val urlResult = visitsUrlProvider.visitDocsApi.ensureUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return urlResult
        }
        return runCatching {
            httpClient.post(urlString = url.value) {
                setBody(data)
            }
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { Unit.success() },
                onFailure = { handleGenericError(it) },
            )
    }

    override suspend fun getActualVisits(
        apiUrl: String?,
        status: ActualVisitStatusNetwork?,
        perPage: Int
    ): Either<Unspecified, PagedList> {
        // A non-null apiUrl, such as a link to another page, is taken as is. Only when it is null
        // is the report endpoint resolved, and that lookup can still fail with Unspecified.
        val url = when (val urlResult = apiUrl?.success() ?: reportUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return urlResult
        }
        return runCatching {
            httpClient.get(url) {
                // The status is serialized with the shared JSON config and the surrounding quotes
                // are trimmed, so a value encoded as the JSON text "abc" is sent as abc. With a
                // null status, the parameter is left out entirely.
                if (status != null) parameter(
                    "status",
                    JsonConfig.json.encodeToString(status)
                        .trim('"')
                )
                // per_page is always sent, even when apiUrl already carries its own query string.
                parameter("per_page", perPage)
            }.body<PaginationResponse<List<VisitInHistoryNetwork.ActualVisitNetwork>, VisitsHistoryMetaNetwork>>()
                .let { response ->
                    val data = response.data.map { it.toActualVisit() }
                    // Unlike getUpcomingVisits, the meta here is VisitsHistoryMetaNetwork rather
                    // than Pagination.
                    PagedList(data, response.meta)
                }
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.success() },
                onFailure = { handleGenericError(it) },
            )
    }

    override suspend fun getVisitsHistory(apiUrl: String?): Either<Unspecified, PagedList> {
        // The filters endpoint is only resolved when apiUrl is null, which mirrors the fallback in
        // getActualVisits.
        val url = when (val urlResult = apiUrl?.success() ?: filtersUrl()) {
            is Either.Right -> urlResult.value
            is Either.Left -> return urlResult
        }
        // No query parameters are added, and the whole paged response, meta included, is converted
        // in one step by toPagedVisits.
        return runCatching {
            httpClient.get(url)
                .body<PaginationResponse<List<VisitInHistoryNetwork>, VisitsHistoryMetaNetwork>>()
                .toPagedVisits()
        }
            .onFailure { if (it is CancellationException) throw it }
            .fold(
                onSuccess = { it.success() },
                onFailure = { handleGenericError(it) },
            )
    }
}
