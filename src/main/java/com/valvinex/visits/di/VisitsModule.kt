/*
 * Koin module wiring the visits feature's network, repository, debt, handler and document types
 * and its view models. A single definition shares one instance, a factory builds a new one on each
 * injection, and a viewModel is kept per Android view model owner. bind and binds let one instance
 * be resolved under several types. View models that take arguments receive them from the caller's
 * parametersOf, and everything else comes from get().
 */
package com.valvinex.visits.di

import com.valvinex.visits.data.DocumentsRepository
import com.valvinex.visits.data.PatientDocumentsRepositoryImpl
import com.valvinex.visits.domain.VisitDocumentsUseCase
import com.valvinex.visits.domain.VisitsDataSource
import com.valvinex.visits.network.PatientDocumentsRemoteApiImpl
import com.valvinex.visits.network.VisitsApiServices
import com.valvinex.visits.network.VisitsRemoteApiImpl
import com.valvinex.visits.network.VisitsUrlProviderImpl
import com.valvinex.visits.domain.CheckDebtUseCase
import com.valvinex.visits.domain.CheckDebtUseCaseImpl
import com.valvinex.visits.managers.DebtManager
import com.valvinex.visits.managers.VisitsDebtManager
import com.valvinex.visits.managers.VisitsManagerImpl
import com.valvinex.visits.docs.add.flow.AddDocFlowManager
import com.valvinex.visits.docs.add.flow.AddDocHandlerManagers
import com.valvinex.visits.docs.add.flow.AddDocHandlerProvider
import com.valvinex.visits.domain.GetSurchargeDescriptionImpl
import com.valvinex.visits.domain.ShowSurchargeDialogImpl
import com.valvinex.visits.domain.VisitNavigationTracker
import com.valvinex.visits.domain.VisitTitleFormatter
import com.valvinex.visits.managers.VisitsHandlerManagers
import com.valvinex.visits.managers.VisitsHandlerProvider
import com.valvinex.visits.managers.VisitsMutableHandlers
import com.valvinex.visits.repository.PatientVisitsRepositoryImpl
import com.valvinex.visits.repository.VisitsRepository
import com.valvinex.visits.screens.debt.VisitsDebtViewModel
import com.valvinex.visits.screens.history.VisitsHistoryViewModel
import com.valvinex.visits.screens.medcard.MedicalCardAboutHandler
import com.valvinex.visits.screens.medcard.MedicalCardViewModel
import com.valvinex.visits.screens.details.VisitDetailsFragmentArgs
import com.valvinex.visits.screens.details.VisitDetailsViewModel
import com.valvinex.visits.screens.medcard.documents.DocumentsViewModel
import com.valvinex.visits.screens.medcard.documents.RenameDocumentFragmentArgs
import com.valvinex.visits.screens.medcard.documents.RenameDocumentViewModel
import documents.DocumentsNavigator
import formatters.DocumentTypeFormatter
import documents.DocumentsNavigatorImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val visitsModule = module {
    singleOf(::VisitsUrlProviderImpl) bind VisitsApiServices::class
    singleOf(::VisitsRemoteApiImpl) bind VisitsDataSource::class
    singleOf(::PatientDocumentsRemoteApiImpl) bind VisitDocumentsUseCase::class
    // There is one repository instance, so every screen collecting its observe flows sees the same
    // renames, deletions and updates.
    singleOf(::PatientDocumentsRepositoryImpl) bind DocumentsRepository::class
    // The debt check that HomeCallDebtGuard (the doctor_at_home deeplink) runs, as in
    // com/valvinex/visits/VisitsModule.kt (not in the build yet).
    singleOf(::VisitsManagerImpl) bind DebtManager::class binds arrayOf(VisitsDebtManager::class)
    // getOrNull passes null for the first dependency when no definition for it is loaded, instead
    // of failing; the second get() must still resolve.
    factory<CheckDebtUseCase> { CheckDebtUseCaseImpl(getOrNull(), get()) }
    // The medical card and its visit history, as com/valvinex/visits/VisitsModule.kt binds them.
    singleOf(::PatientVisitsRepositoryImpl) bind VisitsRepository::class
    // The provider and mutable handler types resolve to the same instance, so anything set through
    // one is seen through the other.
    singleOf(::VisitsHandlerManagers) bind VisitsHandlerProvider::class binds arrayOf(VisitsMutableHandlers::class)
    // Here too, both handler types share the one AddDocFlowManager.
    singleOf(::AddDocFlowManager) bind AddDocHandlerProvider::class binds arrayOf(AddDocHandlerManagers::class)
    factoryOf(::MedicalCardAboutHandler)
    // A new instance is created for each injection of VisitTitleFormatter, so consumers share no
    // state through it.
    factoryOf(::GetSurchargeDescriptionImpl) bind VisitTitleFormatter::class
    factoryOf(::ShowSurchargeDialogImpl) bind VisitNavigationTracker::class
    factoryOf(::DocumentsNavigatorImpl) bind DocumentsNavigator::class
    viewModelOf(::MedicalCardViewModel)
    viewModel {
        // The ten get() calls are matched by type to the constructor parameters in order, so a
        // change to that constructor's parameters means changing this list.
        VisitsHistoryViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    // The medical card's documents, as com/valvinex/visits/VisitsModule.kt binds them.
    factoryOf(::DocumentTypeFormatter)
    viewModelOf(::DocumentsViewModel)
    // The caller must supply the VisitDetailsFragmentArgs through parametersOf, or resolution
    // fails.
    viewModel { (args: VisitDetailsFragmentArgs) ->
        VisitDetailsViewModel(args, get(), get(), get(), get(), get(), get(), get())
    }
    // Only four fields of the navigation args reach the view model; its last dependency comes from
    // the container.
    viewModel { (args: RenameDocumentFragmentArgs) ->
        RenameDocumentViewModel(args.documentUuid, args.documentUrl, args.documentName, args.documentType, get())
    }
    // The debt payment, as com/valvinex/visits/VisitsModule.kt binds it; showDebt may pass
    // no handler id.
    viewModel { (id: String?) ->
        VisitsDebtViewModel(id, get(), get(), get(), get(), get(), get(), get())
    }
}
