/*
 * Resolves which patient the NorveTro flow books for, returning a Choice when there are children
 * to pick from and a single Found entry otherwise. The store's patientState is read first; if it
 * fails with PatientNotFound, a one-member family is built from the store's selectedPatient
 * instead. A failure that is still left after this fallback ends as null rather than as an error.
 */
package com.valvinex.norveTro.domain

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.recover
import com.valvinex.norveTro.domain.GetNorveTroPatient.Result.Choice
import com.valvinex.norveTro.domain.GetNorveTroPatient.Result.Found
import com.valvinex.patients.domain.PatientLookupOutcome
import com.valvinex.patients.domain.PatientNotFound
import com.valvinex.patients.domain.PatientsStore
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.patients.domain.models.PatientFamily
import datepicker.DateTimeProvider
import app.patient.policy.Patient
import kotlinx.datetime.yearsUntil

class FamilyMembersLoader(
    private val patientInMemoryApi: PatientsStore,
    private val dateTimeProvider: DateTimeProvider,
) : GetNorveTroPatient {
    /**
     * Turns the selected patient into a self-only family; a failure from PatientFamily.create is
     * swapped for PatientNotFound.INSTANCE, so both steps share one error type.
     */
    private fun getPatientsState(): Either<PatientLookupOutcome, PatientFamily> =
        patientInMemoryApi.selectedPatient.flatMap { patient -> toSelfFamilyState(patient).mapLeft { PatientNotFound.INSTANCE } }

    private fun toSelfFamilyState(patient: Patient) = PatientFamily.create(
        listOf(patient.run {
            // The age counts completed years only, so a patient whose birthday is tomorrow still
            // shows the lower number.
            FamilyPerson(
                age = birthDate.yearsUntil(dateTimeProvider.today)
                    .toString(),
                avatarUrl = null,
                fullName = fullName,
                patientId = this.id,
                relationType = FamilyPerson.RelationType.SELF_PATIENT,
                patientUuid = uuid,
            )
        })
    )

    /**
     * recover runs only when patientState is a Left; bind inside it makes a failed fallback stay a
     * Left, and getOrNull turns that Left into null.
     */
    override suspend fun invoke() =
        patientInMemoryApi.patientState.recover {
            when (it) {
                is PatientNotFound -> getPatientsState().bind()
            }
        }.map {
            // With children, every member is offered to choose from. Otherwise the self entry is
            // returned, as Found.
            if (it.children.isNotEmpty()) {
                Choice(it.family)
            } else {
                Found(it.selfPatient)
            }
        }
            .getOrNull()
}
