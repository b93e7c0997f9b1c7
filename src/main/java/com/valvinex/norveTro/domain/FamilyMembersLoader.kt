package com.valvinex.norveTro.domain

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.recover
import com.valvinex.norveTro.domain.AppealNoticeSource.LoadResult.Invalid
import com.valvinex.norveTro.domain.AppealNoticeSource.LoadResult.Valid
import com.valvinex.patients.domain.PatientLookupOutcome
import com.valvinex.patients.domain.PatientNotFound
import com.valvinex.patients.domain.PatientsStore
import com.valvinex.patients.domain.models.FamilyPerson
import com.valvinex.patients.domain.models.PatientFamily
import datepicker.DateTimeProvider
import datetime.DateTimeUtils
import patient.Patient

class FamilyMembersLoader(
    private val patientInMemoryApi: PatientsStore,
    private val dateTimeProvider: DateTimeProvider,
) : AppealNoticeSource {
    private fun getPatientsState(): Either<PatientLookupOutcome, PatientFamily> =
        patientInMemoryApi.selectedPatient.flatMap { toSelfFamilyState(it) }

    /**
     * The fallback family has one member, marked SELF_PATIENT, with no avatar.
     */
    private fun toSelfFamilyState(patient: Patient) = PatientFamily.fromMembers(
        listOf(patient.run {
            FamilyPerson(
                age = DateTimeUtils.yearsBetween(birthDate, dateTimeProvider.currentDate())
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
     * PatientNotFound is recovered by building a family from the selected patient alone. Any
     * remaining failure returns null.
     */
    override suspend fun loadFamilyMembers() =
        patientInMemoryApi.patientState.recover {
            when (it) {
                PatientNotFound -> getPatientsState().bind()
            }
        }.map {
            val family = it.family
            // A non-empty family yields every member. Otherwise only the self entry is returned,
            // as Invalid.
            if (family.isNotEmpty()) {
                Valid(it.allMembers)
            } else {
                Invalid(it.requireSelf())
            }
        }
            .getOrNull()
}
