/*
 * Reads the selected patient's state from the holder and returns the consent documents from its
 * relativesAddition. Any holder error is replaced by the single PatientNotFound instance, so
 * callers see only one failure kind.
 */
package com.valvinex.patients.domain

import consent.ConsentDocuments
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right

internal class PatientFamilyStateMapper(private val inMemoryApi: SelectedPatientHolder) :
    PatientStateProvider {

    override fun invoke(): Either<PatientNotFound, ConsentDocuments> {
        // The first step keeps the holder's own error type, and the second step maps it.
        val documents: Either<SelectedPatientHolder.Error, ConsentDocuments> =
            when (val state = inMemoryApi.selectedState) {
                is Right -> Right(state.value.relativesAddition.consentDocuments)
                is Left -> state
            }
        return when (documents) {
            is Right -> Right(documents.value)
            is Left -> {
                // The holder's only error, SelectedPatientAbsent, becomes PatientNotFound.
                when (documents.value) {
                    else -> Left(PatientNotFound.INSTANCE)
                }
            }
        }
    }
}
