package com.valvinex.features.galviVex.domain

import medprogramapi.GalviVexOnboarding
import medprogramapi.ShouldShowProgramOptions
import arrow.core.Either
import functional.policyToEither
import functional.unitToEither
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.patients.domain.PatientsStore
import json.LocalPrefs

internal class GalviVexOnboardingUseCase constructor(
    private val navigator: AppNavigator,
    private val localPrefs: LocalPrefs,
    private val shouldShowProgramOptions: ShouldShowProgramOptions,
    private val patientInMemoryApi: PatientsStore,
) : GalviVexOnboarding {

    private val canShowOnboarding: Boolean
        get() = !localPrefs.galviVexOnboardingShown

    // A patient without a policy counts as a Left
    private val hasPolicyLoaded: Boolean
        get() = patientInMemoryApi.selectedPatient.let {
            // A Left selected patient is kept as it is, so it also blocks the onboarding.
            when (it) {
                is Either.Left -> it
                is Either.Right -> it.value.valviNexPolicy?.let { policy -> policyToEither(policy) }
                    ?: unitToEither(Unit)
            }
        }.isRight

    override fun invoke() {
        // The checks run in order: policy, program options, then the shown flag. The flag is
        // written only when all three pass.
        if (hasPolicyLoaded && shouldShowProgramOptions.invoke() && canShowOnboarding) {
            navigator.back()
            localPrefs.galviVexOnboardingShown = true
        }
    }

}
