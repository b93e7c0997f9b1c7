/*
 * Builds one Koin module, kept in a private top-level value and returned by the getter; it binds a
 * per-request navigator to OnboardingAction and includes the shared onboarding module.
 */
package com.valvinex.onboarding

import com.valvinex.onboarding.domain.OnboardingAction
import com.valvinex.onboarding.domain.OnboardingNavigatorImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

private val module: Module = module { configureAndroidOnboardingModule() }

fun getAndroidOnboardingModule(): Module = module

private fun Module.configureAndroidOnboardingModule() {
    factoryOf(::OnboardingNavigatorImpl) bind OnboardingAction::class
    includes(getOnboardingModule())
}
