package com.valvinex.doctor.domain

import app.doctor.Doctor
import arrow.core.Either

interface Lookup {
    /**
     * Suspends; answers the doctor or a Selection error.
     */
    suspend operator fun invoke(id: String): Either<Selection, Doctor>

    sealed interface Selection {
        data object Unspecified : Selection
    }
}
