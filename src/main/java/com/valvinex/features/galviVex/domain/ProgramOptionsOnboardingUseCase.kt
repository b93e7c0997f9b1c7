/*
 * Goes back at most once for the program-options onboarding, only when program options should
 * show, then saves a flag so later calls skip it.
 */
package com.valvinex.features.galviVex.domain

import medprogramapi.ProgramOptionsOnboarding
import medprogramapi.ShouldShowProgramOptions
import com.valvinex.arch.managers.navigator.AppNavigator
import json.LocalPrefs

internal class ProgramOptionsOnboardingUseCase
constructor(
    private val navigator: AppNavigator,
    private val localPrefs: LocalPrefs,
    private val shouldShowProgramOptions: ShouldShowProgramOptions,
) : ProgramOptionsOnboarding {

    private val canShowOnboarding: Boolean
        get() = !localPrefs.programOptionsOnboardingShown

    override fun invoke() {
        if (shouldShowProgramOptions.invoke() && canShowOnboarding) {
            navigator.back()
            // Written after navigating; if the options check is false, the flag stays unset.
            localPrefs.programOptionsOnboardingShown = true
        }
    }

}
