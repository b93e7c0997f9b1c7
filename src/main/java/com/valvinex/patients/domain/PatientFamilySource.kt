package com.valvinex.patients.domain

import arrow.core.Either

/**
 * Loads the patient's policies into memory; callers learn only whether it worked.
 */
interface PatientFamilySource {
    suspend operator fun invoke(): Either<Error, Unit>

    sealed interface Error {
        data class UnspecifiedError(val message: String?) : Error
    }
}
