/*
 * Adapts the clinic appointment service's Either results into ApiResult values for the clinics
 * domain. Each method packs its arguments into a request, sends it through api, and maps Right to
 * Success and Left to Error. The Error carries the failure's message, or an empty string when that
 * message is null. Clinic lists come back as a Paginator built per call: its first page sends all
 * filters, and later pages send only a cursor. Map clusters are fetched in a single request for a
 * bounding box and zoom.
 */
package com.valvinex.clinics.data

import arrow.core.Either
import clinics.Clinic
import clinics.ClinicsClusters
import clinics.ClinicsClustersRequest
import clinics.PageRequest
import app.model.BasePagination
import com.valvinex.ApiResult
import com.valvinex.base.extensions.nullIfBlank
import com.valvinex.clinics.domain.ClinicAppointmentService
import com.valvinex.clinics.domain.ClinicsRepository
import com.valvinex.clinics.domain.ClinicsStateMarker
import com.valvinex.clinics.domain.UnspecifiedResult
import com.valvinex.clinics.network.GeoBounds
import com.valvinex.data.utils.PagedList
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.data.utils.Paginator
import programservice.ProgramService

class ClinicsRepositoryImpl(
    private val api: ClinicAppointmentService,
) : ClinicsRepository {

    /**
     * Looks up one clinic by appointment, patient and service uuids and wraps the Either result
     * with no further processing.
     */
    override suspend fun getClinic(
        appointmentUuid: String,
        patientUuid: String,
        serviceUuid: String
    ): ApiResult<Clinic> = when (
        val result = api.getClinic(appointmentUuid, patientUuid, serviceUuid)
    ) {
        is Either.Right -> ApiResult.Success(result.value)
        is Either.Left -> {
            // This when has only an else branch, so every kind of failure becomes the same Error.
            when (result.value) {
                else -> ApiResult.Error(message = result.value.message ?: "")
            }
        }
    }

    /**
     * Returns an anonymous Paginator that captures the filter arguments. Only the first-page
     * request uses them. The program contributes just its uuid, so a null program leaves
     * serviceUuid null.
     */
    override fun getClinicsPaginator(
        patientUuid: String,
        program: ProgramService?,
        title: String?,
        allClinicTypes: Boolean,
        hasMisIntegration: Boolean?,
        excludedClinicRatingClusters: String?,
        lat: Double?,
        lng: Double?,
    ): Paginator = object : Paginator() {
        // The title goes through nullIfBlank and then a safe-call toString. When nullIfBlank
        // yields null, the safe call keeps it null instead of producing the string "null".
        override suspend fun fetchPage(perPage: Int): ApiResult<PaginationResponse<List<Any?>, BasePagination>> =
            api.getClinics(
                PageRequest.FirstPage(
                    patientUuid = patientUuid,
                    title = title?.nullIfBlank()?.toString(),
                    serviceUuid = program?.uuid,
                    hasMisIntegration = hasMisIntegration,
                    excludedClinicRatingClusters = excludedClinicRatingClusters,
                    allClinicTypes = allClinicTypes,
                    lat = lat,
                    lng = lng,
                    perPage = perPage,
                )
            ).mapResponse()

        // Later pages are requested by cursor alone, so the filters captured above are not sent
        // again here.
        override suspend fun fetchPageByCursor(cursor: String): ApiResult<PaginationResponse<List<Any?>, BasePagination>> =
            api.getClinics(
                PageRequest.NextPage(cursor)

            ).mapResponse()

        // Shared by both fetch paths. It copies the data and meta of a PagedList into a
        // PaginationResponse, and turns any Left into an Error whose message falls back to an
        // empty string.
        private fun Either<UnspecifiedResult, PagedList>.mapResponse(): ApiResult<PaginationResponse<List<Any?>, BasePagination>> =
            when (this) {
                is Either.Right -> ApiResult.Success(PaginationResponse(data = value.data, meta = value.meta))
                is Either.Left -> {
                    when (value) {
                        else -> ApiResult.Error(message = value.message ?: "")
                    }
                }
            }
    }

    /**
     * Fetches clinic clusters inside bbox at the given zoom in one request. Unlike the paginator,
     * only an empty title becomes null here: "" is dropped, but a title of spaces such as "  " is
     * sent as it is.
     */
    override suspend fun getClinicsInBox(
        patientUuid: String,
        bbox: GeoBounds,
        program: ProgramService?,
        title: String?,
        zoom: Int,
        hasMisIntegration: Boolean?,
        excludedClinicRatingClusters: String?,
        allClinicTypes: Boolean
    ): ApiResult<ClinicsClusters> = when (
        val result = api.getClinicsClusters(
            ClinicsClustersRequest(
                patientUuid = patientUuid,
                title = title?.takeIf { it.isNotEmpty() },
                serviceUuid = program?.uuid,
                zoom = zoom,
                bbox = bbox,
                hasMisIntegration = hasMisIntegration,
                excludedClinicRatingClusters = excludedClinicRatingClusters,
                allClinicTypes = allClinicTypes,
            )
        )
    ) {
        is Either.Right -> ApiResult.Success(result.value)
        is Either.Left -> {
            when (result.value) {
                else -> ApiResult.Error(message = result.value.message ?: "")
            }
        }
    }

}
