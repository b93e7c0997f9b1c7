package com.valvinex.specialty.domain

/**
 * Why one specialty could not be had: the patient has none under the uuid, or an error.
 */
sealed interface SpecialtyState {
    data object HasNoSpecialty : SpecialtyState
}
