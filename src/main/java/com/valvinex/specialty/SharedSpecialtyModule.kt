/*
 * Koin module that pulls in the specialty bindings, builds the specialty view model from a
 * caller-supplied id, and registers two singletons that are also served under extra interface
 * types.
 */
package com.valvinex.specialty

import config.ConfigProvider
import config.ConfigProviderImpl
import config.ConfigReader
import com.valvinex.specialty.di.specialtyModule
import com.valvinex.specialty.repository.SpecialtyPaginatorFactory
import com.valvinex.specialty.repository.SpecialtyRepositoryImpl
import com.valvinex.specialty.screens.SpecialtyViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import specialtymanager.LocationUseCase

val sharedSpecialtyModule = module {
    includes(specialtyModule)
    // The nullable id comes from parameters given at injection, while the other three arguments
    // are resolved by type from this graph.
    viewModel { (specialtyId: String?) ->
        SpecialtyViewModel(get(), get(), get(), specialtyId)
    }
    // One ConfigProviderImpl instance answers requests for ConfigReader, ConfigProvider and
    // LocationUseCase alike.
    singleOf(::ConfigProviderImpl) binds arrayOf(ConfigReader::class) binds arrayOf(ConfigProvider::class) binds arrayOf(LocationUseCase::class)
    singleOf(::SpecialtyRepositoryImpl) binds arrayOf(SpecialtyPaginatorFactory::class)
}
