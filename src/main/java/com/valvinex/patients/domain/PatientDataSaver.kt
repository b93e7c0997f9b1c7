/*
 * Turns a loaded user into a policy-domain Patient, stores it as the store's filter and then
 * invokes the family refresh action. onUserLoaded drives this path: toPatientFamily maps the
 * user's patient record, and toPatientInfo builds the nested policy from its active slot.
 */
package com.valvinex.patients.domain

import app.offers.Patient as MPatient
import app.offers.User
import app.patient.policy.ValviNexPolicy
import app.patient.policy.Patient
import app.validation.EmailAddress
import app.validation.PhoneNumber
import app.validation.Url as Url2
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.patients.network.toMedicalServiceTypes

internal class PatientDataSaver(
    private val inMemoryApi: PatientsStore,
    private val loadPatientFamily: PatientsOnRefreshAction,
) : LoadUserUseCase.UserListener {

    /**
     * Gives null when the user has no patient, and that null is still stored. An unparsable phone
     * or email becomes null. Service types fall back to an empty set if any of activeSlot, program
     * or supportedServiceTypes is null.
     */
    private fun toPatientFamily(user: User): Patient? {
        val mPatient = user.patient ?: return null
        return Patient.create(
            id = mPatient.id.toString(),
            uuid = mPatient.uuid,
            fullName = user.fullName,
            birthDate = mPatient.birthDate,
            phoneNumber = mPatient.phone?.let { PhoneNumber.parseOrNull(it) },
            emailAddress = mPatient.mailingEmail?.let { EmailAddress.parse(it).getOrNull() },
            valviNexPolicy = toPatientInfo(mPatient),
            medicalServiceTypes = mPatient.activeSlot?.program?.supportedServiceTypes?.let {
                it.toMedicalServiceTypes(
                )
            } ?: emptySet(),
            isAdditionalSaleAllowed = mPatient.additionalSaleIsAllowed,
            isAppointmentAllowed = mPatient.appointmentIsAllowed,
            supportPhone = PhoneNumber.parseOrNull(mPatient.supportPhone),
            ambulancePhone = PhoneNumber.parseOrNull(mPatient.ambulancePhone),
            isPaymentEnabled = mPatient.isPaymentEnabled,
        )
    }

    /**
     * Gives null when there is no active slot. The fronting fields stay null when there is no
     * policy or fronter, and an unparsable logotype gives a null logo URL.
     */
    private fun toPatientInfo(mPatient: MPatient): ValviNexPolicy? {
        val activeSlot = mPatient.activeSlot ?: return null
        val activePolicy = activeSlot.policy
        return ValviNexPolicy(
            policyNumber = mPatient.id.toString(),
            startDate = activeSlot.startDate,
            endDate = activeSlot.endDate,
            frontingCompanyPolicyNumber = activePolicy?.number,
            frontingCompanyName = activePolicy?.fronter?.name,
            frontingCompanyLogoUrl = activePolicy?.fronter?.logotype?.let {
                Url2.parse(value = it).getOrNull()
            },
        )
    }

    override fun onUserLoaded(value: User) {
        inMemoryApi.setFilter(toPatientFamily(value))
        loadPatientFamily.invoke()
    }
}
