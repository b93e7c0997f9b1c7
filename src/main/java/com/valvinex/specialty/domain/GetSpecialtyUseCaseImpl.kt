/*
 * Fetches one program service for a patient from the repository and collapses every repository
 * failure, an absent specialty included, into one lookup error.
 */
package com.valvinex.specialty.domain

import arrow.core.Either
import programservice.ProgramService

class GetSpecialtyUseCaseImpl(
    private val specialtiesRemoteApi: SpecialtyRepository,
) : SpecialtyLookup {

    override suspend fun findSpecialty(
        uuid: String?,
        patientUuid: String,
    ): Either<SpecialtyLookup.Error, ProgramService> = specialtiesRemoteApi
        .getSpecialty(uuid, patientUuid)
        .mapLeft { SpecialtyLookup.Error }
}
