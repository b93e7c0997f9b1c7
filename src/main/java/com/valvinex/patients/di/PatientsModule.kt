/*
 * Registers the patients feature's Koin graph: singletons, each reachable by its class and by one
 * bound interface, a list view model, and the definitions of commonPatientsModule.
 */
package com.valvinex.patients.di

import app.navigation.patients.PatientsRouter
import com.valvinex.patients.data.PatientsRepositoryImpl
import com.valvinex.patients.domain.PatientsDataSource
import com.valvinex.patients.domain.PatientsFetcher
import com.valvinex.patients.domain.PatientsManagerImpl
import com.valvinex.patients.domain.PatientsScreenListener
import com.valvinex.patients.commonPatientsModule
import com.valvinex.patients.network.PatientDetailsApi
import com.valvinex.patients.network.PatientsApiServiceImpl
import com.valvinex.patients.screens.PatientsListViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val patientsModule = module {
    // singleOf builds one shared instance, filling constructor parameters from this graph, so
    // asking for PatientsManagerImpl or PatientsDataSource returns the same object.
    singleOf(::PatientsManagerImpl) bind PatientsDataSource::class
    // Koin hands out this view model per ViewModelStoreOwner rather than as a singleton.
    viewModelOf(::PatientsListViewModel)
    singleOf(::PatientsRouter) bind PatientsScreenListener::class
    singleOf(::PatientsApiServiceImpl) bind PatientDetailsApi::class
    singleOf(::PatientsRepositoryImpl) bind PatientsFetcher::class
    // Loading patientsModule also loads commonPatientsModule, so its definitions can satisfy
    // constructor parameters here.
    includes(commonPatientsModule)
}
