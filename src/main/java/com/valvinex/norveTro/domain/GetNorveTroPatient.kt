package com.valvinex.norveTro.domain

import com.valvinex.patients.domain.models.FamilyPerson

/**
 * The patient the wizard books for: the signed-in patient alone, or the family to choose from;
 * null when neither can be loaded.
 */
interface GetNorveTroPatient {
    suspend operator fun invoke(): Result?

    sealed interface Result {
        data class Found(val person: FamilyPerson) : Result

        data class Choice(val person: List<FamilyPerson>) : Result
    }
}
