/*
 * Holds the Android-specific part of the onboarding module, built once and registering only the
 * view model.
 */
package com.valvinex.onboarding

import com.valvinex.onboarding.screens.OnboardingViewModel
import com.valvinex.onboarding.screens.OnboardingViewModel2
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

private val module: Module = module {
    configurePlatformOnboardingModule()
}

fun getPlatformOnboardingModule(): Module = module

private fun Module.configurePlatformOnboardingModule() {
    // Callers requesting OnboardingViewModel receive OnboardingViewModel2, managed by the Android
    // ViewModel lifecycle.
    viewModelOf(::OnboardingViewModel2) bind OnboardingViewModel::class
}
