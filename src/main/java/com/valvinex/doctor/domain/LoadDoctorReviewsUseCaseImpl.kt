/*
 * Loads a doctor's paged reviews through DoctorRepository, passing PagedReviews through unchanged
 * and translating the repository's failure option into Refresher's Mode type.
 */
package com.valvinex.doctor.domain

import app.doctor.PagedReviews
import arrow.core.Either

internal class LoadDoctorReviewsUseCaseImpl(
    private val doctorRemoteApi: DoctorRepository,
) : Refresher {

    override suspend fun invoke(id: String): Either<Refresher.Mode, PagedReviews> {
        return when (val res = doctorRemoteApi.getDoctorReviews(id)) {
            is Either.Right -> Either.Right(res.value)
            is Either.Left -> when (res.value) {
                // Exhaustive without else, so any Option case added later fails compilation until
                // mapped here.
                DoctorRepository.Option.Unspecified -> Either.Left(Refresher.Mode.Unspecified)
            }
        }
    }
}
