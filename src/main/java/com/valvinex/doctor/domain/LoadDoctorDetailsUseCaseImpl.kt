/*
 * Loads one doctor's details through DoctorRepository, passing a Doctor through unchanged and
 * translating the repository's failure option into Lookup's Selection type.
 */
package com.valvinex.doctor.domain

import app.doctor.Doctor
import arrow.core.Either

internal class LoadDoctorDetailsUseCaseImpl(
    private val doctorRemoteApi: DoctorRepository,
) : Lookup {
    override suspend fun invoke(id: String): Either<Lookup.Selection, Doctor> {
        return when (val res = doctorRemoteApi.getDoctorDetails(id)) {
            is Either.Right -> Either.Right(res.value)
            is Either.Left -> when (res.value) {
                // The when has no else branch, so a new Option case must be mapped here before
                // this compiles.
                DoctorRepository.Option.Unspecified -> Either.Left(Lookup.Selection.Unspecified)
            }
        }
    }
}
