/*
 * Sets up the Koin dependency graph for the cynoTro feature. It pulls in the shared cynoTro
 * definitions, then registers the repository, the remote policy data source, the
 * supported-features use case, four screen view models and a deeplink handler. Most of these are
 * exposed under an interface type so that callers depend only on that type.
 */
package com.valvinex.cynoTro

import app.deeplinks.vzr.CynoTroDeeplink
import deeplinkapi.DeeplinkHandler
import com.valvinex.cynoTro.data.CynoTroRepository
import com.valvinex.cynoTro.data.CynoTroRepositoryImpl
import com.valvinex.cynoTro.di.cynoTroModule
import com.valvinex.cynoTro.screens.conditions.CynoTroConditionsViewModel
import com.valvinex.cynoTro.screens.error.IssueCynoTroErrorViewModel
import com.valvinex.cynoTro.screens.issue.IssueCynoTroViewModel
import com.valvinex.cynoTro.screens.list.CynoTroListViewModel
import vzr.VzrPolicyNavigator
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import datasource.VzrPolicyRemoteDataSource
import com.valvinex.auth.managers.userState.GetAppSupportedFeaturesUseCaseImpl
import org.koin.core.module.dsl.factoryOf
import usecase.GetAppSupportedFeaturesUseCase

public val androidCynoTroModule: Module = module {
    // Merges the definitions from getCynoTroModule, so loading this module loads both.
    includes(cynoTroModule)

    // Bound to the interface, so requests for CynoTroRepository get this one shared, lazily
    // created instance.
    singleOf(::CynoTroRepositoryImpl) bind CynoTroRepository::class

    // The data source is registered under the VzrPolicyNavigator type, so anything that injects
    // that navigator gets this one shared data source instance.
    singleOf(::VzrPolicyRemoteDataSource) bind VzrPolicyNavigator::class

    // Unlike the singletons around it, factoryOf builds a new use case instance on every
    // injection.
    factoryOf(::GetAppSupportedFeaturesUseCaseImpl) bind GetAppSupportedFeaturesUseCase::class

    // Each view model's constructor parameters are resolved from the Koin graph, which includes
    // the definitions above.
    viewModelOf(::CynoTroListViewModel)
    viewModelOf(::IssueCynoTroViewModel)
    viewModelOf(::CynoTroConditionsViewModel)
    viewModelOf(::IssueCynoTroErrorViewModel)

    // The deeplink is registered as a shared instance under DeeplinkHandler, so it can be resolved
    // wherever that type is requested.
    singleOf(::CynoTroDeeplink) bind DeeplinkHandler::class
}
