/*
 * Koin definitions that wire the network stack. A single shared HttpClient is built by an
 * HttpClientFactory, which draws its interceptors, error handling and API configuration from the
 * container. The token-refresh use case combines the remote token API, token storage, the token
 * providers and a logout action. The auth interceptor reaches that use case only through a lambda.
 * Platform-specific definitions are merged in through includes.
 */
package com.valvinex.di

import app.network.logging.ApiConfig2
import app.network.logging.NetworkErrorLogger
import app.network.logging.NetworkErrorLoggerImpl
import com.valvinex.AccessTokenStorage
import com.valvinex.Action2
import com.valvinex.ApiErrorHandler
import com.valvinex.AuthInterceptor
import com.valvinex.AuthInterceptorImpl
import com.valvinex.AuthTokenSaver
import com.valvinex.ClientCustomizer
import com.valvinex.ErrorHandler
import com.valvinex.HttpClientFactory
import com.valvinex.HttpClientFactoryImpl
import com.valvinex.HttpClientProvider
import com.valvinex.NetworkCheckInterceptor
import com.valvinex.PersistenceAuthRepository
import com.valvinex.RefreshTokenStorage
import com.valvinex.RefreshTokensUseCaseImpl
import com.valvinex.StoredTokenProvider
import com.valvinex.TokenProvider
import com.valvinex.TokenRefresher
import com.valvinex.TokenRefresher2
import com.valvinex.TokenRemoteApiImpl
import com.valvinex.network.NetworkErrorResponseHandler
import com.valvinex.network.NetworkErrorResponseHandlerImpl
import io.ktor.client.HttpClient
import json.DispatchersProvider
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

val networkModule =
    module {
        // Because HttpClient is a single, the factory-scoped HttpClientFactory is resolved and
        // invoked only on the first request for the client.
        single<HttpClient> { provideHttpClient() }

        // Because this is a factory, each resolution of TokenRefresher builds a new use case,
        // while the singletons it depends on are shared.
        factory {
            RefreshTokensUseCaseImpl(
                remoteApi = get<AccessTokenStorage>(),
                saveAuthTokens = get<RefreshTokenStorage>(),
                getAccessToken = get<TokenProvider>(),
                getRefreshToken = get<TokenRefresher2>(),
                logOut = get<Action2>(),
            )
        } bind TokenRefresher::class

        factory { AuthTokenSaver(persistenceApi = get()) } bind RefreshTokenStorage::class

        single {
            TokenRemoteApiImpl(
                httpClient = get(),
                hateoasUrlProvider = get(),
            )
        } bind AccessTokenStorage::class

        single { StoredTokenProvider(persistenceApi = get()) } bind TokenProvider::class

        single { PersistenceAuthRepository(persistenceApi = get()) } bind TokenRefresher2::class

        // NetworkCheckInterceptor is registered under ErrorHandler, and that is the type
        // HttpClientFactoryImpl asks for as noNetworkInterceptor.
        single { NetworkCheckInterceptor(networkManager = get()) } bind ErrorHandler::class

        single { NetworkErrorResponseHandlerImpl(networkErrorLogger = get()) } bind NetworkErrorResponseHandler::class

        factory { provideHttpClientFactory() } bind HttpClientFactory::class

        single<AuthInterceptor> { provideAuthInterceptor() }

        single { provideNetworkErrorLogger() } bind NetworkErrorLogger::class

        includes(getPlatformNetworkModule())
    }

private fun Scope.provideNetworkErrorLogger(): NetworkErrorLoggerImpl =
    NetworkErrorLoggerImpl(
        analytics = get(),
        isAmplitudeNetworkError = get(),
    )

private fun Scope.provideAuthInterceptor(): AuthInterceptor =
    AuthInterceptorImpl(
        refreshTokensUseCaseFactory = { resolveTokenUseCase() },
        getAccessToken = get<TokenProvider>(),
        dispatchersProvider = get<DispatchersProvider>(),
    )

private fun Scope.resolveTokenUseCase(): TokenRefresher =
    get<TokenRefresher>()

/**
 * Each get throws if its definition is absent. HttpClientProvider and ClientCustomizer use
 * getOrNull, so they become null when undefined.
 */
private fun Scope.provideHttpClientFactory(): HttpClientFactoryImpl =
    HttpClientFactoryImpl(
        headersInterceptor = get(),
        patientHeaderInterceptor = getOrNull<HttpClientProvider>(),
        authInterceptor = get<AuthInterceptor>(),
        firebasePerformanceInterceptor = get<ApiErrorHandler>(),
        clientCustomizer = getOrNull<ClientCustomizer>(),
        getApiConfiguration = get<ApiConfig2>(),
        noNetworkInterceptor = get<ErrorHandler>(),
    )

/**
 * The client is created by the factory rather than declared directly, so all interceptor wiring
 * lives in HttpClientFactoryImpl.
 */
private fun Scope.provideHttpClient(): HttpClient =
    get<HttpClientFactory>().createHttpClient()
