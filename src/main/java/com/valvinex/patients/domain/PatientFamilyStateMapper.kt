package com.valvinex.patients.domain

import app.documents.ConsentDocument
import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right

internal class PatientFamilyStateMapper(private val inMemoryApi: SelectedPatientHolder) :
    PatientStateProvider {

    override fun invoke(): Either<NoSelectedPatient, ConsentDocument> {
        // Keeps only the consent documents on success and passes the holder's error through
        // unchanged.
        val documents: Either<SelectedPatientHolder.Error, ConsentDocument> =
            when (val state = inMemoryApi.selectedState) {
                is Right -> Right(state.value.relativesAddition.consentDocuments)
                is Left -> state
            }
        return when (documents) {
            is Right -> Right(documents.value)
            is Left -> {
                // This when must cover every holder error, so a new error case stops compilation
                // here until it is mapped.
                when (documents.value) {
                    SelectedPatientHolder.Error.SelectedPatientAbsent -> Left(NoSelectedPatient)
                }
            }
        }
    }
}
