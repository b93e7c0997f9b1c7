/*
 * Registers Koin singletons for the API layer, each also resolvable as the type named after bind,
 * and includes networkModule's definitions. singleOf builds each class from its constructor, so
 * every constructor parameter must be resolvable from this module, the included one, or elsewhere
 * in the graph.
 */
package com.valvinex.arch.api

import com.valvinex.Action2
import com.valvinex.ApiErrorHandler
import com.valvinex.FirebasePerformanceInterceptorImpl
import com.valvinex.HateoasUrlProvider
import com.valvinex.HttpClientProvider
import com.valvinex.arch.api.auth.HateosUrlsProviderImpl
import com.valvinex.arch.api.auth.PatientHeaderPlugin
import com.valvinex.arch.api.main.ApiServiceImpl
import com.valvinex.arch.api.main.MainRemoteSource
import com.valvinex.arch.managers.login.LogoutAction
import com.valvinex.di.networkModule
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val apiModule = module {
    singleOf(::PatientHeaderPlugin) bind HttpClientProvider::class
    singleOf(::ApiServiceImpl) bind MainRemoteSource::class
    singleOf(::LogoutAction) bind Action2::class
    singleOf(::HateosUrlsProviderImpl) bind HateoasUrlProvider::class
    singleOf(::FirebasePerformanceInterceptorImpl) bind ApiErrorHandler::class
    includes(networkModule)
}
