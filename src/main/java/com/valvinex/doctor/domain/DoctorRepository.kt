package com.valvinex.doctor.domain

import app.doctor.Doctor
import app.doctor.PagedReviews
import arrow.core.Either

interface DoctorRepository {
    /**
     * Both calls suspend and answer the result or an Option error.
     */
    suspend fun getDoctorDetails(url: String): Either<Option, Doctor>

    suspend fun getDoctorReviews(url: String): Either<Option, PagedReviews>

    sealed interface Option {
        data object Unspecified : Option
    }
}
