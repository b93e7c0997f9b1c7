/*
 * Registers the environment feature's dependencies in a Koin module. The account and user remote
 * APIs are built on an HttpClient taken from the container, and the environment-loading use case
 * combines the account API with the ConfigStore and EnvironmentCache singletons. The URL resolver
 * and the user resources repository read those same singletons. Koin resolves each definition when
 * it is requested, so the order of declarations here does not matter, but every type passed to
 * get() must be registered in some loaded module.
 */
package com.valvinex.environment.di

import com.valvinex.ClientEngineFactory
import com.valvinex.HateosUrlsProvider
import com.valvinex.base.domain.TypedRunner
import com.valvinex.environment.domain.ConfigStore
import com.valvinex.environment.domain.ConfigStoreImpl
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.environment.domain.EnvironmentCacheImpl
import com.valvinex.environment.domain.EnvironmentMarker
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.environment.domain.InMemoryUrlResolver
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadEnvironmentUseCaseImpl
import com.valvinex.environment.domain.ResourcesUrlProvider
import com.valvinex.environment.domain.StatusStore
import com.valvinex.environment.domain.StatusStoreImpl
import com.valvinex.environment.domain.UserEventForwarder
import com.valvinex.environment.domain.registerAuthEnvironmentUseCase
import com.valvinex.environment.domain.registerLoadUserUseCase
import com.valvinex.environment.network.AccountRemoteApi
import com.valvinex.environment.network.BffRemoteApiImpl
import com.valvinex.environment.network.HeadersInterceptorImpl
import com.valvinex.environment.network.RemoteUserApi
import com.valvinex.environment.network.UserRemoteApiImpl
import app.prefs.PlatformEnvironment
import app.user.repository.UserResourcesRepository
import app.user.repository.UserResourcesSource
import datepicker.DateTimeProvider
import datepicker.DateTimeProviderImpl
import io.ktor.client.HttpClient
import org.koin.dsl.bind
import org.koin.dsl.module

val environmentModule = module {
	// factory builds a new use case on every injection; the untyped get() takes its type from the
	// matching constructor parameter.
	factory {
		LoadEnvironmentUseCaseImpl(
			get<AccountRemoteApi>(),
			get<ConfigStore>(),
			get<EnvironmentCache>(),
			get()
		)
	} bind LoadEnvironment::class
	registerAuthEnvironmentUseCase()
	// single gives every consumer of EnvironmentUrlProvider one shared resolver, including the
	// ResourcesUrlProvider below.
	single {
		InMemoryUrlResolver(
			get<ConfigStore>(),
			get<EnvironmentCache>(),
			get()
		)
	} bind EnvironmentUrlProvider::class
	single {
		ResourcesUrlProvider(get<EnvironmentUrlProvider>())
	} bind HateosUrlsProvider::class
	factory {
		BffRemoteApiImpl(
			get<HttpClient>(),
			get(),
			get(),
		)
	} bind AccountRemoteApi::class
	factory {
		UserRemoteApiImpl(get<HttpClient>())
	} bind RemoteUserApi::class
	factory {
		UserResourcesRepository(get<EnvironmentCache>())
	} bind UserResourcesSource::class
	registerLoadUserUseCase()
	single {
		HeadersInterceptorImpl(
			dateTimeProvider = get<DateTimeProvider>(),
			platformEnvironment = get<PlatformEnvironment>(),
		)
	} bind ClientEngineFactory::class
	single { DateTimeProviderImpl() } bind DateTimeProvider::class
	// This DateTimeProvider comes from app.datetime, a different type from the datepicker one
	// above, so the two definitions do not override each other.
	single<app.datetime.DateTimeProvider> { app.datetime.DateTimeFactoryImpl() }
	// These stores are singletons, so state written through one consumer is visible to every other
	// consumer.
	single { ConfigStoreImpl() } bind ConfigStore::class
	single { EnvironmentCacheImpl() } bind EnvironmentCache::class
	single { StatusStoreImpl() } bind StatusStore::class
	single {
		UserEventForwarder(get<TypedRunner>())
	} bind EnvironmentMarker::class
	// Loading this module also loads every definition in platformEnvironmentModule.
	includes(platformEnvironmentModule)
}
