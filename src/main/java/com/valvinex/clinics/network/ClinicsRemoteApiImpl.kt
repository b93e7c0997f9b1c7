/*
 * Fetches clinic data over HTTP with Ktor, converts the network models to domain models, and
 * returns an Arrow Either whose left side is UnspecifiedResult. Each public call follows the same
 * path: it gets a URL (passed in, read from the URL provider, or carried by a next-page request),
 * adds query parameters, decodes the JSON body and maps it. If no URL can be resolved, the call
 * returns UnspecifiedResult(null) without sending a request. Any other thrown error is logged and
 * turned into UnspecifiedResult with its message, except CancellationException, which is rethrown.
 */
package com.valvinex.clinics.network

import app.clinic.network.ClinicNetwork
import app.clinic.network.ClinicNetworkLight
import app.clinic.network.ClinicsClustersNetwork
import app.clinic.network.toDomainClinic
import app.clinic.network.toDomainClusters
import app.clinic.network.toDomainProfile
import clinics.Clinic
import clinics.ClinicsClusters
import clinics.ClinicsClustersRequest
import clinics.PageRequest
import com.valvinex.DataResponse
import com.valvinex.clinics.domain.ClinicAppointmentService
import com.valvinex.clinics.domain.UnspecifiedResult
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.network.extensions.getErrorMessage
import arrow.core.Either
import arrow.core.left as failure
import arrow.core.right as success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import app.network.logging.NetworkErrorLogger
import app.model.Pagination
import java.util.concurrent.CancellationException

class ClinicsRemoteApiImpl(
    private val httpClient: HttpClient,
    private val networkErrorLogger: NetworkErrorLogger,
    private val clinicsUrlProvider: ClinicsApiClients
) : ClinicAppointmentService {

    // null means no filter on the clinic type
    private fun clinicTypeFilter(allClinicTypes: Boolean): String? {
        // Ktor's parameter() skips null values, so true leaves clinic_type_slug__in out of the
        // query. False limits results to both slugs, sent together as one comma-joined value.
        return if (allClinicTypes) {
            null
        } else {
            "policlinic,stomatology"
        }
    }

    /**
     * Any left value from the provider becomes UnspecifiedResult(null), so its reason is dropped.
     * The right value is unwrapped to its string.
     */
    private fun getBaseUrl(): Either<UnspecifiedResult, String> =
        clinicsUrlProvider.getClinicsApi()
            .map { it.value }
            .mapLeft { UnspecifiedResult(null) }

    /**
     * Generic in T, so the same failure value fits each call's success type.
     */
    private suspend fun <T : Any> handleUnspecifiedError(
        error: Throwable
    ): Either<UnspecifiedResult, T> {
        networkErrorLogger.log(error)
        return UnspecifiedResult(error.getErrorMessage()).failure()
    }

    override suspend fun getClinic(
        patientUuid: String,
        url: String,
        serviceUuid: String
    ): Either<UnspecifiedResult, Clinic> = try {
        httpClient.get(url) {
            parameter("patient_uuid", patientUuid)
            parameter("for_service", serviceUuid)
        }.body<DataResponse<ClinicNetwork>>().data.toDomainProfile().success()
    } catch (e: Throwable) {
        // Catching Throwable would otherwise also catch coroutine cancellation and report it as an
        // ordinary failure.
        if (e is CancellationException) throw e
        handleUnspecifiedError(e)
    }

    override suspend fun getClinicsClusters(
        request: ClinicsClustersRequest
    ): Either<UnspecifiedResult, ClinicsClusters> {
        // Clusters use the booking API URL, not getBaseUrl. The return inside ifLeft leaves
        // getClinicsClusters early with UnspecifiedResult(null).
        val url = clinicsUrlProvider.getBookingApi()
            .map { it.value }
            .fold(ifLeft = { return UnspecifiedResult(null).failure() }, ifRight = { it })
        return try {
            httpClient.get(url) {
                parameter("patient_uuid", request.patientUuid)
                parameter("title", request.title)
                // Only hasMisIntegration == true selects mis_integration_service__in; false and
                // null both select service__in. The value is serviceUuids when it is non-null,
                // otherwise serviceUuid. For example, with serviceUuids null and serviceUuid "a",
                // the query gets service__in=a.
                parameter(
                    if (request.hasMisIntegration == true)
                        "mis_integration_service__in" else "service__in",
                    request.serviceUuids ?: request.serviceUuid
                )
                parameter("for_service", request.serviceUuid)
                // Null fields such as zoom or bbox are simply omitted from the query.
                parameter("zoom", request.zoom)
                parameter("in_bbox", request.bbox)
                parameter("has_mis_integration", request.hasMisIntegration)
                parameter("excluded_rating_cluster__in", request.excludedClinicRatingClusters)
                parameter("clinic_type_slug__in", clinicTypeFilter(request.allClinicTypes))
            }.body<DataResponse<ClinicsClustersNetwork>>()
                .data.toDomainClusters().success()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            handleUnspecifiedError(e)
        }
    }

    override suspend fun getClinics(
        request: PageRequest
    ): Either<UnspecifiedResult, PagedList> {
        // FirstPage resolves the clinics base URL, and NextPage uses its own url as it is. A
        // base-URL failure returns early.
        val url = when (request) {
            is PageRequest.FirstPage -> getBaseUrl()
            is PageRequest.NextPage -> request.url.success()
        }.fold(ifLeft = { return it.failure() }, ifRight = { it })
        return try {
            httpClient.get(url) {
                // the next page url already carries its query
                if (request is PageRequest.FirstPage) {
                    parameter("patient_uuid", request.patientUuid)
                    parameter("title", request.title)
                    parameter(
                        if (request.hasMisIntegration == true)
                            "mis_integration_service__in" else "service__in",
                        request.serviceUuids ?: request.serviceUuid
                    )
                    parameter("for_service", request.serviceUuid)
                    parameter("has_mis_integration", request.hasMisIntegration)
                    parameter("excluded_rating_cluster__in", request.excludedClinicRatingClusters)
                    parameter("clinic_type_slug__in", clinicTypeFilter(request.allClinicTypes))
                    parameter("per_page", request.perPage)
                    // The query keys are lon and lat, while the request field is named lng.
                    parameter("lon", request.lng)
                    parameter("lat", request.lat)
                }
            }.body<PaginationResponse<List<ClinicNetworkLight>, Pagination>>()
                .run { PagedList(data.map { it.toDomainClinic() }, meta) }.success()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            handleUnspecifiedError(e)
        }
    }
}
