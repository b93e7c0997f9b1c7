package com.valvinex.patients.domain

import app.offers.MPatient
import app.offers.User
import app.patient.policy.ValviNexPolicy
import app.patient.policy.Patient
import app.validation.EmailAddress
import app.validation.PhoneNumber
import app.validation.Url2
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.patients.network.PatientNetworkMapper

internal class PatientDataSaver(
    private val inMemoryApi: PatientsStore,
    private val loadPatientFamily: PatientsOnRefreshAction,
) : LoadUserUseCase.UserListener {

    /**
     * Returns null when the user has no patient record.
     */
    private fun toPatientFamily(user: User): Patient? {
        val mPatient = user.patient ?: return null
        // Unparseable phone or email becomes null instead of failing, and service types fall back
        // to an empty set when there is no active slot, program or type list.
        return Patient.create(
            id = mPatient.id.toString(),
            uuid = mPatient.uuid,
            fullName = user.fullName,
            birthday = mPatient.birthDate,
            phone = mPatient.phone?.let { PhoneNumber.parseOrNull(it) },
            email = mPatient.mailingEmail?.let { EmailAddress.fromString(it).getOrNull() },
            info = toPatientInfo(mPatient),
            systemServiceTypes = mPatient.activeSlot?.program?.supportedServiceTypes?.let {
                PatientNetworkMapper.toMedicalServiceTypes(
                    it
                )
            } ?: emptySet(),
            additionalSalesIsAllowed = mPatient.additionalSaleIsAllowed,
            appointmentIsAllowed = mPatient.appointmentIsAllowed,
            supportPhone = PhoneNumber.parseOrNull(mPatient.supportPhone),
            ambulancePhone = PhoneNumber.parseOrNull(mPatient.ambulancePhone),
            paymentIsEnabled = mPatient.isPaymentEnabled,
        )
    }

    private fun toPatientInfo(mPatient: MPatient): ValviNexPolicy? {
        // Without an active slot there is no policy info. A slot without a policy still gives
        // dates, with number and insurer fields left null.
        val activeSlot = mPatient.activeSlot ?: return null
        val activePolicy = activeSlot.policy
        return ValviNexPolicy(
            id = mPatient.id.toString(),
            activationDate = activeSlot.startDate,
            suspendDate = activeSlot.endDate,
            number = activePolicy?.number,
            insuranceCompanyName = activePolicy?.fronter?.name,
            insuranceCompanyLogotypePath = activePolicy?.fronter?.logotype?.let {
                // An unparseable logotype path yields null rather than an error.
                Url2.parse(value = it).getOrNull()
            },
        )
    }

    override fun onUserLoaded(value: User) {
        // The filter is set before the refresh runs, so the store already holds this user's
        // patient, or null, when it starts.
        inMemoryApi.setFilter(patient = toPatientFamily(value))
        loadPatientFamily.invoke()
    }
}
