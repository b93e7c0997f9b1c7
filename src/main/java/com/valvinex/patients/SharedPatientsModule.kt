/*
 * Registers the patients feature's implementations in a Koin container so other code can request
 * them by interface instead of constructing them. Each entry builds its class through the
 * constructor reference, and Koin fills the constructor arguments from the same container, so each
 * argument type must be registered somewhere. singleOf entries share one lazily created instance,
 * while factoryOf entries build a new instance on every request.
 */
package com.valvinex.patients

import com.valvinex.base.domain.ActionCallback
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.patients.domain.ChangeEmailUseCaseImpl
import com.valvinex.patients.domain.ChangePatientPassportDataUseCaseImpl
import com.valvinex.patients.domain.ChangePhoneUseCaseImpl
import com.valvinex.patients.domain.PatientFamilyStateMapper
import com.valvinex.patients.domain.LoadPatientFamilyUseCaseImpl
import com.valvinex.patients.domain.PatientByIdLoader
import com.valvinex.patients.domain.PatientCardLoader
import com.valvinex.patients.domain.PatientDataSaver
import com.valvinex.patients.domain.PatientFilterStateProvider
import com.valvinex.patients.domain.PatientIdProvider
import com.valvinex.patients.domain.PatientInMemoryApiImpl
import com.valvinex.patients.domain.PatientNameProvider
import com.valvinex.patients.domain.PatientNavigator
import com.valvinex.patients.domain.PatientSearchStateProvider
import com.valvinex.patients.domain.PatientStateProvider
import com.valvinex.patients.domain.PatientStateSupplier
import com.valvinex.patients.domain.PatientSubmitter
import com.valvinex.patients.domain.PatientsOnRefreshAction
import com.valvinex.patients.domain.PatientsRepository
import com.valvinex.patients.domain.PatientsStore
import com.valvinex.patients.domain.ResourceNameProvider
import com.valvinex.patients.domain.SelectedPatientHolder
import com.valvinex.patients.domain.SelectedPatientHolderImpl
import com.valvinex.patients.network.PatientDataRemoteApiImpl
import com.valvinex.patients.network.PatientUrlResolver
import com.valvinex.patients.network.PatientsApi
import com.valvinex.patients.network.PoliciesRemoteApiImpl
import com.valvinex.patients.network.UrlRepository
import patientlist.PatientsFilter
import patientlist.PatientsFilterImpl
import patientlist.PatientsSorter
import patientlist.PatientsSorterImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The module does nothing until it is loaded into a Koin application, and any definition lookup
 * before then fails.
 */
val sharedPatientsModule = module {
    // The shared instance can be requested either as PatientDataRemoteApiImpl or as
    // PatientsRepository, and both return the same object.
    singleOf(::PatientDataRemoteApiImpl) bind PatientsRepository::class

    singleOf(::PatientUrlResolver) bind PatientsApi::class

    // A factory gives each requester of PatientByIdLoader its own fresh ChangeEmailUseCaseImpl, so
    // no state is shared between them.
    factoryOf(::ChangeEmailUseCaseImpl) bind PatientByIdLoader::class

    factoryOf(::ChangePhoneUseCaseImpl) bind PatientCardLoader::class

    singleOf(::PatientInMemoryApiImpl) bind PatientsStore::class

    // Being a single, the one PatientDataSaver handed out as a UserListener is the same object
    // every other requester of either type receives.
    singleOf(::PatientDataSaver) bind LoadUserUseCase.UserListener::class

    // Any code that requests SelectedPatientHolder in this container gets the same holder, so a
    // value one consumer sets is visible to the others.
    singleOf(::SelectedPatientHolderImpl) bind SelectedPatientHolder::class

    singleOf(::PoliciesRemoteApiImpl) bind UrlRepository::class

    factoryOf(::PatientNavigator) bind ActionCallback::class

    factoryOf(::PatientsFilterImpl) bind PatientsFilter::class

    factoryOf(::PatientsSorterImpl) bind PatientsSorter::class

    factoryOf(::PatientFamilyStateMapper) bind PatientStateProvider::class

    factoryOf(::ResourceNameProvider) bind PatientFilterStateProvider::class

    factoryOf(::ChangePatientPassportDataUseCaseImpl) bind PatientSubmitter::class

    factoryOf(::LoadPatientFamilyUseCaseImpl) bind PatientsOnRefreshAction::class

    factoryOf(::PatientNameProvider) bind PatientStateSupplier::class

    // Like the other factory entries, each request for PatientSearchStateProvider builds a new
    // PatientIdProvider.
    factoryOf(::PatientIdProvider) bind PatientSearchStateProvider::class
}
