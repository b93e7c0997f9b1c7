/*
 * Koin module registering the specialty lookup, repository and API implementations under their
 * interface types, and including the network bindings they rely on.
 */
package com.valvinex.specialty.di

import com.valvinex.di.networkModule
import com.valvinex.specialty.domain.GetSpecialtyUseCaseImpl
import com.valvinex.specialty.domain.SpecialtyLookup
import com.valvinex.specialty.domain.SpecialtyRepository
import com.valvinex.specialty.network.ResourcesUrlProvider
import com.valvinex.specialty.network.SpecialtiesRemoteApiImpl
import com.valvinex.specialty.network.SpecialtyApi
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.binds
import org.koin.dsl.module

val specialtyModule = module {
    // factoryOf creates a new GetSpecialtyUseCaseImpl on each request for SpecialtyLookup, unlike
    // the two singletons below, which are created once and shared.
    factoryOf(::GetSpecialtyUseCaseImpl) binds arrayOf(SpecialtyLookup::class)
    singleOf(::SpecialtiesRemoteApiImpl) binds arrayOf(SpecialtyRepository::class)
    singleOf(::ResourcesUrlProvider) binds arrayOf(SpecialtyApi::class)
    // Constructor dependencies not declared here are expected from networkModule.
    includes(networkModule)
}
