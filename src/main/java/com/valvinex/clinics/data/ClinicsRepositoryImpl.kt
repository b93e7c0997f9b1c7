package com.valvinex.clinics.data

import arrow.core.Either
import clinics.Clinic
import clinics.ClinicsClusters
import clinics.ClinicsClustersRequest
import clinics.PageRequest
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

/**
 * Turns Either results from api into ApiResult; every failure becomes ApiResult.Error.
 */
class ClinicsRepositoryImpl(
    private val api: ClinicAppointmentService,
) : ClinicsRepository {

    override suspend fun getClinic(
        appointmentUuid: String,
        patientUuid: String,
        serviceUuid: String
    ): ApiResult<Clinic> = when (
        val result = api.bookAppointment(appointmentUuid, patientUuid, serviceUuid)
    ) {
        is Either.Right -> ApiResult.Success(result.value)
        is Either.Left -> {
            // This when must stay exhaustive over the error type, so a new error subtype needs a
            // branch here. A null message becomes an empty string.
            when (result.value) {
                is UnspecifiedResult -> ApiResult.Error(message = result.value.message ?: "")
            }
        }
    }

    /**
     * Filters are captured when the paginator is built; changing any of them needs a new
     * paginator.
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
        override suspend fun firstRequest(page: Int): ApiResult<PaginationResponse<Clinic>> =
            api.rescheduleAppointment(
                PageRequest.FirstPage(
                    patientUuid = patientUuid,
                    title = title?.nullIfBlank(),
                    programServiceUuid = program?.uuid,
                    hasMisIntegration = hasMisIntegration,
                    excludedClinicRatingClusters = excludedClinicRatingClusters,
                    allClinicTypes = allClinicTypes,
                    lat = lat,
                    lng = lng,
                    page = page,
                )
            ).mapResponse()

        // Only the URL is sent, so later pages rely on it carrying the first request's filters.
        override suspend fun nextRequest(url: String): ApiResult<PaginationResponse<Clinic>> =
            api.rescheduleAppointment(
                request = PageRequest.NextPage(url)

            ).mapResponse()

        // Keeps data and meta from the paged list; errors map the same way as in getClinic.
        private fun Either<ClinicsStateMarker, PagedList<Clinic>>.mapResponse(): ApiResult<PaginationResponse<Clinic>> =
            when (this) {
                is Either.Right -> ApiResult.Success(PaginationResponse(data = value.data, meta = value.meta))
                is Either.Left -> {
                    when (value) {
                        is UnspecifiedResult -> ApiResult.Error(message = value.message ?: "")
                    }
                }
            }
    }

    /**
     * Unlike the paginator, title is dropped only when empty, so a whitespace-only title is still
     * sent.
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
        val result = api.cancelAppointment(
            ClinicsClustersRequest(
                patientUuid = patientUuid,
                title = title?.takeIf { it.isNotEmpty() },
                programServiceUuid = program?.uuid,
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
                is UnspecifiedResult -> ApiResult.Error(message = result.value.message ?: "")
            }
        }
    }

}
