package com.valvinex.doctor.network

import com.valvinex.data.model.Pagination
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.doctor.domain.DoctorRepository
import com.valvinex.doctor.network.models.GalsaVio
import com.valvinex.doctor.network.models.DoctorReviewNetwork
import com.valvinex.doctor.network.models.toDoctor
import com.valvinex.doctor.network.models.toResult
import app.doctor.Doctor
import app.doctor.PagedReviews
import arrow.core.Either
import functional.errorResult
import functional.successResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

internal class DoctorRemoteApiImpl(
    private val httpClient: HttpClient,
) : DoctorRepository {

    /**
     * The argument is passed straight to get() as the request URL, so callers must supply a usable
     * address.
     */
    override suspend fun getDoctorReviews(url: String): Either<DoctorRepository.Option, PagedReviews> {
        return try {
            val res = httpClient.get(url)
                .body<PaginationResponse<List<DoctorReviewNetwork>, Pagination>>()
            successResult(res.toResult())
        } catch (_: Throwable) {
            errorResult(DoctorRepository.Option.Unspecified)
        }
    }

    override suspend fun getDoctorDetails(url: String): Either<DoctorRepository.Option, Doctor> {
        return try {
            val res = httpClient.get(url)
                .body<GalsaVio>()
            successResult(res.toDoctor())
        } catch (_: Throwable) {
            errorResult(DoctorRepository.Option.Unspecified)
        }
    }

}
