/*
 * Fetches doctor data over HTTP with Ktor: each method issues a GET to the given string,
 * deserializes the body into a network model, then converts that model to a domain value.
 * Coroutine cancellation is rethrown; any other error thrown inside the try becomes
 * DoctorRepository.Option.Unspecified, so the use cases receive failures through the returned
 * Either.
 */
package com.valvinex.doctor.network

import app.model.Pagination
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.doctor.domain.DoctorRepository
import app.galsavio.GalsaVio
import app.galsavio.DoctorReviewNetwork
import app.galsavio.toDoctor
import app.galsavio.toResult
import app.doctor.Doctor
import app.doctor.PagedReviews
import arrow.core.Either
import functional.emptySuccess
import functional.successOf
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.coroutines.cancellation.CancellationException

internal class DoctorRemoteApiImpl(
    private val httpClient: HttpClient,
) : DoctorRepository {

    override suspend fun getDoctorReviews(url: String): Either<DoctorRepository.Option, PagedReviews> {
        return try {
            // The parameter is used as the full request target, so the ids passed in by the use
            // cases must already be URLs.
            val res = httpClient.get(url)
                .body<PaginationResponse<List<DoctorReviewNetwork>, Pagination>>()
            successOf(res.toResult())
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            emptySuccess(DoctorRepository.Option.Unspecified)
        }
    }

    override suspend fun getDoctorDetails(url: String): Either<DoctorRepository.Option, Doctor> {
        return try {
            val res = httpClient.get(url)
                .body<GalsaVio>()
            successOf(res.toDoctor())
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            emptySuccess(DoctorRepository.Option.Unspecified)
        }
    }

}
