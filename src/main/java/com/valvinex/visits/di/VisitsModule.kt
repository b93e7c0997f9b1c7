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
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

val visitsModule = module {
    // Each singleOf builds one shared instance and fills its constructor from the graph. bind also
    // exposes that same instance under the interface type.
    singleOf(::VisitsUrlProviderImpl) bind VisitsApiServices::class
    singleOf(::VisitsRemoteApiImpl) bind VisitsDataSource::class
    singleOf(::PatientDocumentsRemoteApiImpl) bind VisitDocumentsUseCase::class
    singleOf(::PatientDocumentsRepositoryImpl) bind DocumentsRepository::class
    // The debt check that HomeCallDebtGuard (the doctor_at_home deeplink) runs, as in
    // com/valvinex/visits/VisitsModule.kt (not in the build yet).
    singleOf(::VisitsManagerImpl) bind DebtManager::class binds arrayOf(VisitsDebtManager::class)
    factory<CheckDebtUseCase> { CheckDebtUseCaseImpl(getOrNull(), get()) }
}
