/*
 * Declares the shared onboarding dependency graph in Koin, built once and returned by the getter.
 * Most bindings are factories, giving each lookup a new object whose constructor parameters Koin
 * resolves from other bindings here; the store is the exception.
 */
package com.valvinex.onboarding

import com.valvinex.onboarding.domain.InMemoryOnboardingApiImpl
import com.valvinex.onboarding.domain.LoadOnboardingUseCaseImpl
import com.valvinex.onboarding.domain.OnboardingCallback
import com.valvinex.onboarding.domain.OnboardingFetcher
import com.valvinex.onboarding.domain.OnboardingRemoteApi
import com.valvinex.onboarding.domain.OnboardingStore
import com.valvinex.onboarding.domain.ShowOnboardingIfNeededImpl
import com.valvinex.onboarding.network.OnboardingApi
import com.valvinex.onboarding.network.OnboardingRemoteApiImpl
import com.valvinex.onboarding.network.OnboardingUrlProviderImpl
import onboarding.ShouldShowOnboarding
import onboarding.ShouldShowOnboardingImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

private val module: Module = module { configureOnboardingModule() }

fun getOnboardingModule(): Module = module

private fun Module.configureOnboardingModule() {
    factoryOf(::OnboardingUrlProviderImpl) bind OnboardingApi::class

    factoryOf(::OnboardingRemoteApiImpl) bind OnboardingRemoteApi::class

    factoryOf(::LoadOnboardingUseCaseImpl) bind OnboardingFetcher::class

    // singleOf keeps one instance for the container's lifetime, so every consumer of
    // OnboardingStore, including short-lived factory objects, gets the same object.
    singleOf(::InMemoryOnboardingApiImpl) bind OnboardingStore::class

    factoryOf(::ShowOnboardingIfNeededImpl) bind OnboardingCallback::class

    factoryOf(::ShouldShowOnboardingImpl) bind ShouldShowOnboarding::class

    // Pulls in the platform view-model module, so loading this module registers those definitions
    // too.
    includes(getPlatformOnboardingModule())
}
