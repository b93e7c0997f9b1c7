/*
 * Registers patient-feature implementations in a Koin dependency graph so callers can request them
 * by interface instead of constructing them. Each entry is a factory, so every lookup builds a
 * fresh instance and Koin holds no shared state between them. Constructor arguments are filled
 * from the same graph at creation time, and loading this module also loads sharedPatientsModule.
 */
@file:JvmName("CommonPatientsModuleKt")

package com.valvinex.patients

import com.valvinex.patients.domain.AddChildPatientUseCaseImpl
import com.valvinex.patients.domain.DialPatientUseCaseImpl
import com.valvinex.patients.domain.EventSubscriber
import com.valvinex.patients.domain.GetPatientDataUseCaseImpl
import com.valvinex.patients.domain.GetPatientPoliciesUseCaseImpl
import com.valvinex.patients.domain.LoadPatientPoliciesUseCaseImpl
import com.valvinex.patients.domain.NavigateToPatientUseCaseImpl
import com.valvinex.patients.domain.NavigateToPatientsListUseCaseImpl
import com.valvinex.patients.domain.PatientDetailsFetcher
import com.valvinex.patients.domain.PatientFamilySource
import com.valvinex.patients.domain.PatientInfoSource
import com.valvinex.patients.domain.PatientInitLoader
import com.valvinex.patients.domain.PatientListProvider
import com.valvinex.patients.domain.PatientLoader
import com.valvinex.patients.domain.PatientStateHolder
import com.valvinex.patients.domain.PatientsListProvider
import com.valvinex.patients.domain.PatientsMarker
import com.valvinex.patients.domain.PatientsOnClickAction
import com.valvinex.patients.domain.PatientsOnDismissAction
import com.valvinex.patients.domain.PatientsOnRetryAction
import com.valvinex.patients.network.AuthorizedUrlResolver
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.UrlProvider

/**
 * factoryOf takes a constructor reference and resolves each of its parameters with get(), so every
 * parameter type must be declared here, in the included module, or in another loaded module, or
 * creation fails at lookup.
 */
public val commonPatientsModule: Module = module {
  factoryOf(::GetPatientDataUseCaseImpl) bind PatientInfoSource::class
  factoryOf(::PatientStateHolder) bind PatientsMarker::class
  factoryOf(::LoadPatientPoliciesUseCaseImpl) bind PatientFamilySource::class
  factoryOf(::GetPatientPoliciesUseCaseImpl) bind PatientInitLoader::class
  factoryOf(::AddChildPatientUseCaseImpl) bind PatientLoader::class
  // Binding to UrlProvider lets code outside this package obtain AuthorizedUrlResolver through
  // that interface.
  factoryOf(::AuthorizedUrlResolver) bind UrlProvider::class
  factoryOf(::NavigateToPatientsListUseCaseImpl) bind PatientsOnRetryAction::class
  factoryOf(::NavigateToPatientUseCaseImpl) bind PatientsOnClickAction::class
  factoryOf(::DialPatientUseCaseImpl) bind PatientsOnDismissAction::class
  factoryOf(::EventSubscriber) bind PatientDetailsFetcher::class
  factoryOf(::PatientListProvider) bind PatientsListProvider::class
  // Included modules are loaded together with this one.
  includes(sharedPatientsModule)
}
