package com.valvinex.specialty.domain

import arrow.core.Either
import programservice.ProgramService

/**
 * The patient's specialty under a uuid (the first one with a null uuid).
 */
interface SpecialtyLookup {
    suspend fun findSpecialty(uuid: String?, patientUuid: String): Either<Error, ProgramService>

    data object Error
}
