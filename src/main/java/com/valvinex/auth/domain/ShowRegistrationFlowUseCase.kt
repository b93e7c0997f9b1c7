/*
 * Declares an invokable registration use case whose PatientHasValviNexId argument defaults to
 * Unknown.
 */
package com.valvinex.auth.domain

interface ShowRegistrationFlowUseCase {
    operator fun invoke(patientHasValviNexId: PatientHasValviNexId = PatientHasValviNexId.Unknown)

    enum class PatientHasValviNexId {
        No,
        Unknown
    }
}
