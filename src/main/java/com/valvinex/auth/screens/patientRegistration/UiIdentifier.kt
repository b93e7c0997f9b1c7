/*
 * Enum constants for the patient registration inputs: birth date and first, last and middle name.
 */
package com.valvinex.auth.screens.patientRegistration

internal enum class UiIdentifier {
    InputBirthDate,
    InputFirstname,
    InputLastname,
    InputMiddlename,
}
