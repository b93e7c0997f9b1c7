/*
 * Builds the Koin module that wires up the visits feature: repositories, use cases, view models,
 * managers, routing and deeplink handlers. Objects that hold shared state or serve several
 * interfaces are singletons, so every consumer gets the same instance. Cheap or stateless helpers
 * are factories and are rebuilt on each request. View models that need screen input take it as
 * Koin parameters when they are requested. Two other modules are included, so loading this one
 * also loads their definitions.
 */
package com.valvinex.visits

import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.visits.data.PatientDocumentsRepositoryImpl
import com.valvinex.visits.di.visitsModule
import com.valvinex.visits.docs.add.visitsAddDocModule
import com.valvinex.visits.docs.add.flow.AddDocFlowManager
import com.valvinex.visits.docs.add.flow.AddDocHandlerManagers
import com.valvinex.visits.docs.add.flow.AddDocHandlerProvider
import com.valvinex.visits.domain.CheckDebtUseCase
import com.valvinex.visits.domain.CheckDebtUseCaseImpl
import com.valvinex.visits.domain.GetSurchargeDescription
import com.valvinex.visits.domain.GetSurchargeDescriptionImpl
import com.valvinex.visits.domain.InMemoryApi
import com.valvinex.visits.domain.LocationUseCase
import com.valvinex.visits.managers.DebtManager
import com.valvinex.visits.managers.VisitsDebtManager
import com.valvinex.visits.managers.VisitsHandlerManagers
import com.valvinex.visits.managers.VisitsHandlerProvider
import com.valvinex.visits.managers.VisitsManagerImpl
import com.valvinex.visits.managers.VisitsMutableHandlers
import com.valvinex.visits.repository.PatientVisitsRepositoryImpl
import com.valvinex.visits.repository.VisitsRepository
import com.valvinex.visits.screens.debt.VisitsDebtViewModel
import com.valvinex.visits.screens.details.VisitDetailsViewModel
import com.valvinex.visits.screens.history.VisitsHistoryViewModel
import com.valvinex.visits.screens.medcard.MedicalCardAboutHandler
import com.valvinex.visits.screens.medcard.MedicalCardViewModel
import com.valvinex.visits.screens.medcard.documents.DocumentsViewModel
import com.valvinex.visits.screens.medcard.documents.RenameDocumentFragmentArgs
import com.valvinex.visits.screens.medcard.documents.RenameDocumentViewModel

import deeplinkhandlers.VisitDeeplinkHandler
import deeplinkhandlers.VisitsHistoryDeeplinkHandler
import deeplinks.DeeplinkHandler
import docactions.DocumentActionHandler
import router.VisitsRouter
import routerimpl.VisitsRouterImpl
import visitstate.VisitStateHolder

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val androidVisitsModule = module {
    includes(visitsModule)
    singleOf(::PatientDocumentsRepositoryImpl) bind DocumentsRepository::class
    viewModelOf(::VisitDetailsViewModel)
    viewModelOf(::MedicalCardViewModel)
    factoryOf(::MedicalCardAboutHandler)
    factoryOf(::GetSurchargeDescriptionImpl) bind GetSurchargeDescription::class
    factoryOf(::InMemoryApi) bind LocationUseCase::class
    // The ten positional get() calls are each resolved by the constructor parameter's type, so a
    // change to the constructor's parameter list needs a matching change here.
    viewModel {
        VisitsHistoryViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModelOf(::DocumentsViewModel)
    // The caller must pass a RenameDocumentFragmentArgs through parametersOf; its four fields are
    // unpacked into the constructor, and only the repository-like last argument comes from the
    // graph.
    viewModel { (args: RenameDocumentFragmentArgs) ->
        RenameDocumentViewModel(args.documentId, args.fileId, args.name, args.type, get())
    }
    // The String id is supplied by the caller at request time rather than resolved from the graph.
    viewModel { (id: String) ->
        VisitsDebtViewModel(id, get(), get(), get(), get(), get(), get(), get())
    }
    // One VisitsManagerImpl instance backs both DebtManager and VisitsDebtManager, so state
    // changed through one interface is seen through the other.
    singleOf(::VisitsManagerImpl) bind DebtManager::class binds arrayOf(VisitsDebtManager::class)
    // The same singleton pattern applies here and on the next line: the provider and mutable views
    // share one object.
    singleOf(::VisitsHandlerManagers) bind VisitsHandlerProvider::class binds arrayOf(VisitsMutableHandlers::class)
    singleOf(::AddDocFlowManager) bind AddDocHandlerProvider::class binds arrayOf(AddDocHandlerManagers::class)
    factoryOf(::VisitsRouterImpl) bind VisitsRouter::class
    singleOf(::DocumentActionHandler)
    singleOf(::VisitStateHolder)
    // Each deeplink handler is its own singleton and is also registered under DeeplinkHandler, so
    // that type has two definitions.
    singleOf(::VisitDeeplinkHandler) bind DeeplinkHandler::class
    singleOf(::VisitsHistoryDeeplinkHandler) bind DeeplinkHandler::class
    singleOf(::PatientVisitsRepositoryImpl) bind VisitsRepository::class
    // This is a factory, so each request builds a new use case. getOrNull yields null instead of
    // failing when its type has no definition.
    factory<CheckDebtUseCase> {
        CheckDebtUseCaseImpl(getOrNull(), get())
    }
    includes(visitsAddDocModule)
}
