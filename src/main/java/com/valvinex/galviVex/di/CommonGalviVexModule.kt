/*
 * Declares a Koin module that maps the domain and network interfaces to their implementations,
 * with each constructor's arguments resolved from the same container.
 */
package com.valvinex.galviVex.di

import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.galviVex.domain.GetProductsForSaleUseCase
import com.valvinex.galviVex.domain.GetProductsForSaleUseCaseImpl
import com.valvinex.galviVex.domain.GalviVexServicesProvider
import com.valvinex.galviVex.domain.ProductsForSaleInMemoryStore
import com.valvinex.galviVex.domain.ProductsForSaleSyncListener
import com.valvinex.galviVex.domain.ProgramFetcher
import com.valvinex.galviVex.domain.ProgramStore
import com.valvinex.galviVex.network.ApiUrlProviderImpl
import com.valvinex.galviVex.network.GalviVexRemoteApiImpl
import com.valvinex.galviVex.network.ProductsForSaleRemoteApiImpl
import com.valvinex.galviVex.network.ProgramEndpoints
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val commonGalviVexModule = module {
    // singleOf keeps one instance per container, which can be fetched by its own class or by the
    // bound interface.
    singleOf(::ProductsForSaleInMemoryStore) bind ProgramStore::class
    singleOf(::ProductsForSaleRemoteApiImpl) bind ProgramFetcher::class
    // Anything asking for EnvironmentConfig.ApiEndpointConfig receives this shared listener
    // instance.
    singleOf(::ProductsForSaleSyncListener) bind EnvironmentConfig.ApiEndpointConfig::class

    // factoryOf builds a new use case on every resolution rather than sharing one.
    factoryOf(::GetProductsForSaleUseCaseImpl) bind GetProductsForSaleUseCase::class

    singleOf(::GalviVexRemoteApiImpl) bind GalviVexServicesProvider::class
    singleOf(::ApiUrlProviderImpl) bind ProgramEndpoints::class
}
