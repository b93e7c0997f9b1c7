/*
 * Loads a patient by string id; success is Unit, failure an optional message.
 */
package com.valvinex.patients.domain

import arrow.core.Either

interface PatientByIdLoader {

    suspend fun loadById(id: String): Either<LoadResult, Unit>

    sealed class LoadResult {

        data class Unspecified(val message: String? = null) : LoadResult()
    }
}
