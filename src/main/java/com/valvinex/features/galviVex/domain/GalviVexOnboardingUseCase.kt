/*
 * When a policy is loaded and program options should show, goes back from the lock-screen
 * onboarding once, then records that in local prefs so later calls do nothing.
 */
package com.valvinex.features.galviVex.domain

import onboarding.ShowGalviVexOnboardingOnLockScreen
import medprogramapi.ShouldShowProgramOptions
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.patients.domain.PatientsStore
import json.LocalPrefs

internal class GalviVexOnboardingUseCase constructor(
    private val navigator: AppNavigator,
    private val localPrefs: LocalPrefs,
    private val shouldShowProgramOptions: ShouldShowProgramOptions,
    private val patientInMemoryApi: PatientsStore,
) : ShowGalviVexOnboardingOnLockScreen {

    private val canShowOnboarding: Boolean
        get() = !localPrefs.isGalviVexOnboardingLockScreenShown

    // A patient without a policy counts as a Left
    private val hasPolicyLoaded: Boolean
        get() = patientInMemoryApi.selectedPatient.let {
            when (it) {
                is Either.Left -> it
                is Either.Right -> it.value.valviNexPolicy?.let { policy -> policy.right() }
                    ?: Unit.left()
            }
        }.isRight()

    override fun invoke() {
        // The && short-circuits left to right, so shouldShowProgramOptions is still evaluated
        // after the pref flag is set, but only when a policy is loaded.
        if (hasPolicyLoaded && shouldShowProgramOptions.invoke() && canShowOnboarding) {
            navigator.back()
            // The flag is written only after navigating and only in this branch, so a call that
            // fails any condition leaves it unset for a later call.
            localPrefs.isGalviVexOnboardingLockScreenShown = true
        }
    }

}
