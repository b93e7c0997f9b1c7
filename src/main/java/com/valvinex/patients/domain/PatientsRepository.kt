/*
 * Declares the suspending calls that change the patient's email, phone or passport details and
 * read the family list. Each returns Either, with failures given as the nested Error type. The
 * only shown kind of Error carries an optional message and an HTTP response code.
 */
package com.valvinex.patients.domain

import kotlinx.datetime.LocalDate
import app.patient.policy.ChangePhoneData
import arrow.core.Either
import com.valvinex.patients.domain.models.PatientFamily

/**
 * The patient's own data on the server: email, phone, passport data and the family list.
 */
interface PatientsRepository {
    suspend fun changeEmail(email: String): Either<Error, Unit>

    suspend fun getPatientFamily(): Either<Error, PatientFamily>

    /**
     * Only this change returns data on success, ChangePhoneData, instead of Unit.
     */
    suspend fun changePhone(phone: String): Either<Error, ChangePhoneData>

    suspend fun changePassportData(
        firstName: String,
        lastName: String,
        middleName: String,
        birthDate: LocalDate,
        passportNumber: String,
        passportGiven: String,
        passportDate: LocalDate,
        addressRegistration: String
    ): Either<Error, Unit>

    sealed interface Error {
        data class UnspecifiedHttpError(
            val errorMessage: String? = null,
            val responseCode: Int? = null,
        ) : Error {
            val message: String? get() = errorMessage
        }
    }
}
