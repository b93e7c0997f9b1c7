/*
 * Koin module that binds the remote slots API and URL provider as singletons under their
 * interfaces, with constructor dependencies resolved from the graph.
 */
package com.valvinex.slots.di

import com.valvinex.slots.network.SlotsRemoteApiImpl
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import slots.SlotsRemoteApi
import slots.SlotsUrlProvider
import slots.SlotsUrlProviderImpl

val slotsModule = module {
    singleOf(::SlotsRemoteApiImpl) bind SlotsRemoteApi::class
    singleOf(::SlotsUrlProviderImpl) bind SlotsUrlProvider::class
}
