/*
 * Loads a patient card by id, giving ChangePhoneData on success or an Unspecified failure with an
 * optional message.
 */
package com.valvinex.patients.domain

import app.patient.policy.ChangePhoneData
import arrow.core.Either

interface PatientCardLoader {

    suspend fun loadCard(id: String): Either<LoadResult, ChangePhoneData>

    sealed class LoadResult {

        data class Unspecified(val message: String? = null) : LoadResult()
    }
}
