/*
 * Registers the franchise network layer with Koin. The remote API is bound as
 * `FranchiseRepository` and built from the shared `HttpClient`, the URL provider and the error
 * logger. The in-memory URL provider is bound as `FranchiseApiProvider` and built from the
 * environment URL provider.
 */
package com.valvinex.franchise.di

import app.network.logging.NetworkErrorLogger
import com.valvinex.environment.domain.EnvironmentUrlProvider
import com.valvinex.franchise.domain.FranchiseRepository
import com.valvinex.franchise.network.FranchiseApiProvider
import com.valvinex.franchise.network.FranchiseRemoteApiImpl
import com.valvinex.franchise.network.InMemoryFranchiseUrlProvider
import io.ktor.client.HttpClient
import org.koin.dsl.bind
import org.koin.dsl.module

val franchiseModule = module {
    // Each `single` is created on first lookup and reused afterwards.
    single {
        FranchiseRemoteApiImpl(
            get<HttpClient>(),
            get<FranchiseApiProvider>(),
            get<NetworkErrorLogger>()
        )
    } bind FranchiseRepository::class
    single {
        InMemoryFranchiseUrlProvider(get<EnvironmentUrlProvider>())
    } bind FranchiseApiProvider::class
}
