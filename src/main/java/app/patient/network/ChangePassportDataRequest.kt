/*
 * Serializable request body with a person's names, birth date, passport details and registration
 * address, mapped to snake_case JSON keys through SerialName.
 */
package app.patient.network

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePassportDataRequest (
    @SerialName("first_name") val firstName: String,
    @SerialName("last_name") val lastName: String,
    @SerialName("middle_name") val middleName: String,
    @SerialName("birth_date") val birthDate: LocalDate,
    @SerialName("passport_number") val passportNumber: String,
    @SerialName("passport_given") val passportGiven: String,
    @SerialName("passport_date") val passportDate: LocalDate,
    @SerialName("address_registration") val addressRegistration: String
)
