/*
 * Patient profile whose constructor is private, so code outside the class goes through
 * Factory.create. create passes each argument straight into the constructor with no checks,
 * trimming or defaults, so nullable contacts, policy and phones stay null if given null. The
 * medicalServiceTypes set removes duplicates.
 */
package app.patient.policy

import kotlinx.datetime.LocalDate
import app.validation.EmailAddress
import app.validation.PhoneNumber
import com.valvinex.patients.domain.models.MedicalServiceType

data class Patient private constructor(
    val id: String,
    val uuid: String,
    val fullName: String,
    val birthDate: LocalDate,
    val phoneNumber: PhoneNumber?,
    val emailAddress: EmailAddress?,
    val valviNexPolicy: ValviNexPolicy?,
    val medicalServiceTypes: Set<MedicalServiceType>,
    val isAdditionalSaleAllowed: Boolean,
    val isAppointmentAllowed: Boolean,
    val supportPhone: PhoneNumber?,
    val ambulancePhone: PhoneNumber?,
    val isPaymentEnabled: Boolean,
) {
    companion object Factory {
        /**
         * Parsed once when the companion is first used; create never substitutes it for a null
         * supportPhone, so callers must apply it themselves.
         */
        val defaultSupportPhone: PhoneNumber = PhoneNumber.parseOrThrow("+78000000000")

        /**
         * Named arguments map one to one onto the constructor, so changing the field order cannot
         * swap values.
         */
        fun create(
            id: String,
            uuid: String,
            fullName: String,
            birthDate: LocalDate,
            phoneNumber: PhoneNumber?,
            emailAddress: EmailAddress?,
            valviNexPolicy: ValviNexPolicy?,
            medicalServiceTypes: Set<MedicalServiceType>,
            isAdditionalSaleAllowed: Boolean,
            isAppointmentAllowed: Boolean,
            supportPhone: PhoneNumber?,
            ambulancePhone: PhoneNumber?,
            isPaymentEnabled: Boolean,
        ): Patient = Patient(
            id = id,
            uuid = uuid,
            fullName = fullName,
            birthDate = birthDate,
            phoneNumber = phoneNumber,
            emailAddress = emailAddress,
            valviNexPolicy = valviNexPolicy,
            medicalServiceTypes = medicalServiceTypes,
            isAdditionalSaleAllowed = isAdditionalSaleAllowed,
            isAppointmentAllowed = isAppointmentAllowed,
            supportPhone = supportPhone,
            ambulancePhone = ambulancePhone,
            isPaymentEnabled = isPaymentEnabled,
        )
    }
}
