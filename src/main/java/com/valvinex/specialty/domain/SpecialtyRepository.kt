package com.valvinex.specialty.domain

import arrow.core.Either
import com.valvinex.data.utils.PagedList
import programservice.PageRequest
import programservice.ProgramService

/**
 * The patient's specialties (program services), one by uuid or a page of them.
 */
interface SpecialtyRepository {
    suspend fun getSpecialty(uuid: String?, patientUuid: String): Either<SpecialtyState, ProgramService>

    suspend fun getProgramServices(request: PageRequest): Either<SpecialtyCriteria, PagedList>
}
